/*
 * Gson model for a team-members response: a top-level code and message, plus a data object that
 * holds the list of member records TeamAdapter renders. Gson fills the private fields directly by
 * their JSON keys, so the getters and setters serve only app code and need not match the keys.
 * Every member attribute is kept as a String, including counts, amounts and the agent level code.
 * Gson's String adapter also accepts JSON numbers for these fields and stores their text form.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamBean {

    /**
     * The response status and message are exposed as they arrive; this class does not check them.
     */
    private int code;
    private String msg;
    /**
     * This is null when the response has no data key, so callers reading getData().getBody() must
     * handle that case.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the member list under the JSON key users.
     */
    public static class DataBean {
        /**
         * The key is fixed by the annotation, so renaming the field or its accessors does not
         * change which JSON entry fills it.
         */
        @SerializedName("users")
        private List<Users> users;

        /**
         * Named getBody although it returns the users list. It is null when the JSON has no users
         * entry, and it returns the field itself, so changes made through it affect this bean.
         */
        public List<Users> getBody() {
            return users;
        }

        public void setBody(List<Users> users) {
            this.users = users;
        }

        /**
         * One team member. TeamAdapter reads the display names, avatar path, referral and spend
         * totals, agent code and the three rebate regions.
         */
        public static class Users {
            @SerializedName("id")
            private String id;
            @SerializedName("username")
            private String username;
            /**
             * When the nickname is blank after Util.isNullString, TeamAdapter shows the username
             * instead.
             */
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("level_id")
            private String level_id;
            @SerializedName("mobile")
            private String mobile;
            /**
             * A relative image path, which TeamAdapter prefixes with the server image base URL.
             */
            @SerializedName("avatar")
            private String avatar;
            /**
             * The agent level code as text. TeamAdapter treats "2", "3" and "4" as area, city and
             * province agents and hides the badge for any other value.
             */
            @SerializedName("is_agent")
            private String is_agent;
            /**
             * The count and total are strings shown as they are after their labels, so this model
             * does no number formatting.
             */
            @SerializedName("recom_total")
            private String recom_total;
            @SerializedName("total_consume")
            private String total_consume;
            @SerializedName("total_performance")
            private String total_performance;
            @SerializedName("soncount")
            private String soncount;
            @SerializedName("level_name")
            private String level_name;
            @SerializedName("level_style")
            private String level_style;
            @SerializedName("agent_name")
            private String agent_name;
            @SerializedName("agent_short_name")
            private String agent_short_name;
            @SerializedName("agent_style")
            private String agent_style;
            /**
             * Region names shown in the agent badge, chosen by is_agent; each is passed through
             * Util.isNull0String before display.
             */
            @SerializedName("rebate_area")
            private String rebate_area;
            @SerializedName("rebate_province")
            private String rebate_province;
            @SerializedName("rebate_city")
            private String rebate_city;

            /**
             * The accessors are plain field reads and writes with no conversion or null handling,
             * and Gson does not call them.
             */
            public String getRebate_area() {
                return rebate_area;
            }

            public void setRebate_area(String rebate_area) {
                this.rebate_area = rebate_area;
            }

            public String getRebate_province() {
                return rebate_province;
            }

            public void setRebate_province(String rebate_province) {
                this.rebate_province = rebate_province;
            }

            public String getRebate_city() {
                return rebate_city;
            }

            public void setRebate_city(String rebate_city) {
                this.rebate_city = rebate_city;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIs_agent() {
                return is_agent;
            }

            public void setIs_agent(String is_agent) {
                this.is_agent = is_agent;
            }

            public String getRecom_total() {
                return recom_total;
            }

            public void setRecom_total(String recom_total) {
                this.recom_total = recom_total;
            }

            public String getTotal_consume() {
                return total_consume;
            }

            public void setTotal_consume(String total_consume) {
                this.total_consume = total_consume;
            }

            public String getTotal_performance() {
                return total_performance;
            }

            public void setTotal_performance(String total_performance) {
                this.total_performance = total_performance;
            }

            public String getSoncount() {
                return soncount;
            }

            public void setSoncount(String soncount) {
                this.soncount = soncount;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getLevel_style() {
                return level_style;
            }

            public void setLevel_style(String level_style) {
                this.level_style = level_style;
            }

            public String getAgent_name() {
                return agent_name;
            }

            public void setAgent_name(String agent_name) {
                this.agent_name = agent_name;
            }

            public String getAgent_short_name() {
                return agent_short_name;
            }

            public void setAgent_short_name(String agent_short_name) {
                this.agent_short_name = agent_short_name;
            }

            public String getAgent_style() {
                return agent_style;
            }

            public void setAgent_style(String agent_style) {
                this.agent_style = agent_style;
            }
        }
    }
}
