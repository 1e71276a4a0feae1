/*
 * Holds the parsed member profile reply as plain fields that Gson fills by reflection. There are
 * no setters, so an instance keeps the values it was parsed with. The outer object carries the
 * status code, the message text and the nested Data profile, and Data in turn nests Level for the
 * level name. Each Data field is tied to its JSON key by @SerializedName, so renaming a Java field
 * leaves the key unchanged. A key missing from the reply leaves its field null, or 0 for code.
 */
package com.quaralor.yanlin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the member profile response (api/member/profile): code, msg and the profile under
 * data. The msg of this response carries the theme id.
 */
public class UserBean {

    /**
     * Gson leaves this at 0 when the reply has no code key, so a missing code reads the same as a
     * code of 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object; getData then returns null, and any getter chained
     * onto it throws.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * The profile. Every field is a String, so JSON numbers are read as text; money, reward,
     * credit and gpoints are decimal texts that callers parse with Double.valueOf.
     */
    public static class Data {
        /**
         * name, nickname and realname are three separate keys; the model does not choose one of
         * them for display.
         */
        @SerializedName("name")
        private String name;
        /**
         * A relative image path, prefixed with server_img_url by the screens.
         */
        @SerializedName("head")
        private String head;
        @SerializedName("phone")
        private String phone;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("realname")
        private String realname;
        /**
         * "0" to "4"; "2", "3" and "4" pick rebate_area, rebate_city or rebate_province.
         */
        @SerializedName("is_agent")
        private String is_agent;
        /**
         * A nested object rather than text. When the reply has no level it is null, and
         * getLevel().getLevel_name() then throws a NullPointerException.
         */
        @SerializedName("level")
        private Level level;
        @SerializedName("alipay")
        private String alipay;
        @SerializedName("agentcode")
        private String agentcode;
        @SerializedName("rebate_province")
        private String rebate_province;
        @SerializedName("rebate_city")
        private String rebate_city;
        @SerializedName("rebate_area")
        private String rebate_area;
        @SerializedName("has_pay_pass")
        private String has_pay_pass;
        /**
         * "-1" no store, "0" applying, "1" store.
         */
        @SerializedName("store")
        private String store;
        @SerializedName("is_apply_store")
        private String is_apply_store;
        @SerializedName("team_count")
        private String team_count;
        /**
         * Because this is text, an empty or non-numeric value makes Double.valueOf throw
         * NumberFormatException, and a null value makes it throw NullPointerException.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("reward")
        private String reward;
        @SerializedName("credit")
        private String credit;
        @SerializedName("gpoints")
        private String gpoints;
        /**
         * The key is spelled transter_fee in the reply, and the annotation must keep that spelling
         * for Gson to fill the field.
         */
        @SerializedName("transter_fee")
        private String transter_fee;
        @SerializedName("contract_status")
        private String contract_status;
        @SerializedName("is_salesman")
        private String is_salesman;
        @SerializedName("is_partner")
        private String is_partner;
        /**
         * "0" while no points account is bound.
         */
        @SerializedName("bs_bind_id")
        private String bs_bind_id;
        /**
         * Paired with bs_bind_id. Both are text, so comparisons such as against "0" must use
         * equals, not ==.
         */
        @SerializedName("bs_bind_mobile")
        private String bs_bind_mobile;

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getIs_agent() {
            return is_agent;
        }

        public Level getLevel() {
            return level;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getAgentcode() {
            return agentcode;
        }

        public String getRebate_province() {
            return rebate_province;
        }

        public String getRebate_city() {
            return rebate_city;
        }

        public String getRebate_area() {
            return rebate_area;
        }

        public String getHas_pay_pass() {
            return has_pay_pass;
        }

        public String getStore() {
            return store;
        }

        public String getIs_apply_store() {
            return is_apply_store;
        }

        public String getTeam_count() {
            return team_count;
        }

        public String getMoney() {
            return money;
        }

        public String getReward() {
            return reward;
        }

        public String getCredit() {
            return credit;
        }

        public String getGpoints() {
            return gpoints;
        }

        public String getTranster_fee() {
            return transter_fee;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getIs_salesman() {
            return is_salesman;
        }

        public String getIs_partner() {
            return is_partner;
        }

        public String getBs_bind_id() {
            return bs_bind_id;
        }

        public String getBs_bind_mobile() {
            return bs_bind_mobile;
        }

        /**
         * Only level_name is mapped from the level object; Gson skips any other keys in it.
         */
        public static class Level {
            @SerializedName("level_name")
            private String level_name;

            public String getLevel_name() {
                return level_name;
            }
        }
    }
}
