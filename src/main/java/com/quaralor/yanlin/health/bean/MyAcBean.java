package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of the activities the member signed up for (api/activity/my_list). The
 * row array inside "data" is read by getBody.
 */
public class MyAcBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The backend sends the rows under both "data" and "lists".
         */
        @SerializedName(value = "data", alternate = {"lists"})
        private List<DataBean2> data;

        public List<DataBean2> getBody() {
            return data;
        }

        public static class DataBean2 {
            /**
             * The activity id.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("title")
            private String title;
            /**
             * The name and mobile given when signing up.
             */
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("city")
            private String city;
            @SerializedName("area")
            private String area;
            @SerializedName("position")
            private String position;
            /**
             * Shown as sent, a display text.
             */
            @SerializedName("start_time")
            private String start_time;
            @SerializedName("join_people_num")
            private String join_people_num;
            /**
             * "-1" not started, "1" running, "-2" ended.
             */
            @SerializedName("do_status")
            private String do_status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getPosition() {
                return position;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getJoin_people_num() {
                return join_people_num;
            }

            public String getDo_status() {
                return do_status;
            }
        }
    }
}
