package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of points ledger rows (api/member.account/money_log, field credit).
 */
public class IntegralBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        @SerializedName(value = "lists", alternate = {"data"})
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public static class Lists {
            /**
             * A decimal text that the list divides by 100.
             */
            @SerializedName("amount")
            private String amount;
            /**
             * "1" an income, anything else a spending.
             */
            @SerializedName("change_type")
            private String change_type;
            /**
             * Epoch seconds.
             */
            @SerializedName("create_time")
            private long create_time;
            /**
             * The reason text (the key is spelled "reson").
             */
            @SerializedName("reson")
            private String reson;

            public String getAmount() {
                return amount;
            }

            public String getChange_type() {
                return change_type;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getReson() {
                return reson;
            }
        }
    }
}
