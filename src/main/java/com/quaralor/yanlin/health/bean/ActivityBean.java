package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of store activities (api/activity/get_list, api/store_activity/list). The
 * top-level "data" is read by getBody, and its row array by getBody as well.
 */
public class ActivityBean {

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
            @SerializedName("title")
            private String title;
            /**
             * A relative image path.
             */
            @SerializedName("image")
            private String image;
            /**
             * "yyyy-MM-dd HH:mm", parsed with DateUtils.parseDate2.
             */
            @SerializedName("start_time")
            private String start_time;
            /**
             * "yyyy-MM-dd HH:mm", parsed with DateUtils.parseDate2.
             */
            @SerializedName("end_time")
            private String end_time;
            @SerializedName("join_user_num")
            private String join_user_num;
            @SerializedName("people_num")
            private String people_num;
            /**
             * Days left before the start; the countdown shows only when it is above 0.
             */
            @SerializedName("day")
            private double day;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getJoin_user_num() {
                return join_user_num;
            }

            public String getPeople_num() {
                return people_num;
            }

            public double getDay() {
                return day;
            }
        }
    }
}
