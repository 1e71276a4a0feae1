package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of withdrawals (api/member.account/cash_list).
 */
public class MoneytTxBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * A decimal text, parsed with Double.valueOf.
             */
            @SerializedName("amount")
            private String amount;
            /**
             * "alipay" or "unioncard".
             */
            @SerializedName("cashtype")
            private String cashtype;
            /**
             * Epoch seconds.
             */
            @SerializedName("create_time")
            private long create_time;
            /**
             * "0" pending, "-1" refused, "1" paid.
             */
            @SerializedName("status")
            private String status;

            public String getAmount() {
                return amount;
            }

            public String getCashtype() {
                return cashtype;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
