package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of an activity's sign-ups (api/store_activity/getJoinUser). The top-level
 * "data" is read by getBody, and its row array by getBody as well.
 */
public class ActivityNumBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * The backend sends the rows under both "lists" and "data".
         */
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getBody() {
            return lists;
        }

        public static class ListsBean {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("people_num")
            private String people_num;
            @SerializedName("join_user")
            private JoinUser join_user;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPeople_num() {
                return people_num;
            }

            public JoinUser getJoin_user() {
                return join_user;
            }

            /**
             * The member who signed up.
             */
            public static class JoinUser {
                /**
                 * A relative image path.
                 */
                @SerializedName("avatar")
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
