/*
 * Holds one page of commission rows as Gson fills it from JSON. The top-level "data" object
 * becomes a BodyBean, and its row array becomes a list of ListsBean with plain getters. Nothing is
 * computed here, so a key missing from the reply leaves its String or List null and its number
 * zero.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of commission rows (api/member.agent/award_log).
 */
public class MoneytYjBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * Gson reads the row array from "lists" or, failing that, from "data". If both keys
         * appear, the one processed last in the JSON wins.
         */
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * A decimal text, shown as sent.
             */
            @SerializedName("amount")
            private String amount;
            /**
             * Epoch seconds.
             */
            @SerializedName("create_time")
            private long create_time;
            /**
             * The member the commission came from.
             */
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("username")
            private String username;
            @SerializedName("remark")
            private String remark;
            /**
             * 0 not yet paid out, -1 cancelled, 1 paid out.
             */
            @SerializedName("status")
            private int status;

            public String getAmount() {
                return amount;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * A status missing from the reply parses as 0, which reads the same as not yet paid
             * out.
             */
            public int getStatus() {
                return status;
            }
        }
    }
}
