/*
 * The outer class has no fields and acts only as a namespace; each nested model is given to Gson
 * on its own. All three share one envelope: data holds a row array under "lists" or "data". Yjmx
 * also carries a static_data object of totals beside the rows. Amounts and status codes stay as
 * strings, so they are compared as text and converted only for display. Times are epoch seconds
 * held in a long.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the three ledger list models of the money screens; only the nested classes are parsed.
 * Czmx: recharges (api/member.account/recharge_list). Txmx: withdrawals
 * (api/member.account/cash_list). Yjmx: commission and balance rows (api/member.agent/award_log,
 * api/member.account/money_log) with their totals.
 */
public class MoneyTypeBean {

    /**
     * A page of recharges.
     */
    public static class Czmx {

        /**
         * Null when the response lacks "data", which leaves the page with no rows.
         */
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

            /**
             * One recharge. Its amount is in hundredths: "1250" divided by 100 shows as 12.5.
             */
            public static class ListsBean {
                /**
                 * A decimal text that the list divides by 100.
                 */
                @SerializedName("amount")
                private String amount;
                /**
                 * Epoch seconds.
                 */
                @SerializedName("create_time")
                private long create_time;
                @SerializedName("remark")
                private String remark;
                /**
                 * "0" pending, "1" credited.
                 */
                @SerializedName("status")
                private String status;

                public String getAmount() {
                    return amount;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public String getRemark() {
                    return remark;
                }

                /**
                 * A string, so "0" and "1" must be compared with equals, not as numbers.
                 */
                public String getStatus() {
                    return status;
                }
            }
        }
    }

    /**
     * A page of withdrawals.
     */
    public static class Txmx {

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

            /**
             * One withdrawal. Unlike a recharge, its amount is already in whole units: "12.50"
             * parses to 12.5 with no division.
             */
            public static class ListsBean {
                /**
                 * A decimal text, parsed with Double.valueOf.
                 */
                @SerializedName("amount")
                private String amount;
                /**
                 * "alipay", "unioncard" or "money".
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

                /**
                 * Selects how the withdrawal is labelled; the value is compared as text against
                 * the three keys.
                 */
                public String getCashtype() {
                    return cashtype;
                }

                public long getCreate_time() {
                    return create_time;
                }

                /**
                 * Three states rather than two, so a check for "1" alone would show refused and
                 * pending rows alike as unpaid.
                 */
                public String getStatus() {
                    return status;
                }
            }
        }
    }

    /**
     * A page of commission or balance rows, with the totals in static_data.
     */
    public static class Yjmx {

        @SerializedName("data")
        private BodyBean data;

        public BodyBean getBody() {
            return data;
        }

        public static class BodyBean {
            @SerializedName(value = "lists", alternate = {"data"})
            private List<Lists> lists;
            /**
             * Sits beside the row array inside data, so the totals and the rows arrive in the same
             * response. It is null when the response has no totals.
             */
            @SerializedName("static_data")
            private StaticData static_data;

            public List<Lists> getLists() {
                return lists;
            }

            public StaticData getStatic_data() {
                return static_data;
            }

            /**
             * The totals of the selected period.
             */
            public static class StaticData {
                /**
                 * Kept as text like total_amount, so it can be shown as sent without parsing.
                 */
                @SerializedName("order_count")
                private String order_count;
                /**
                 * A decimal text, parsed with Double.parseDouble.
                 */
                @SerializedName("total_amount")
                private String total_amount;

                public String getOrder_count() {
                    return order_count;
                }

                public String getTotal_amount() {
                    return total_amount;
                }
            }

            /**
             * One class serves both award_log and money_log rows. Fields that an endpoint does not
             * send stay null.
             */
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
                 * The member the commission came from.
                 */
                @SerializedName("nickname")
                private String nickname;
                @SerializedName("username")
                private String username;
                @SerializedName("remark")
                private String remark;
                /**
                 * The title of a commission row.
                 */
                @SerializedName("remark2")
                private String remark2;
                /**
                 * "0" not yet paid out, "1" paid out.
                 */
                @SerializedName("status")
                private String status;

                /**
                 * For example, amount "350" with change_type "1" shows as an income of 3.5 after
                 * division by 100.
                 */
                public String getAmount() {
                    return amount;
                }

                public String getChange_type() {
                    return change_type;
                }

                /**
                 * Gson leaves this at 0 when the key is absent, and 0 formats as the epoch itself.
                 */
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
                 * Used as the row's title for commission rows; rows from money_log may lack it.
                 */
                public String getRemark2() {
                    return remark2;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
