/*
 * Maps one page of store appointments for Gson in three levels. The top "data" object becomes a
 * DataBean, its row array a list of DataBean2 appointments, and each appointment's "store" object
 * a Store with area and cover. The getters only return parsed fields, with nothing derived or
 * checked, so an absent key yields null for objects and strings and 0 for appoint_time.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of the member's store appointments (api/appointment/getList). The row
 * array inside "data" is read by getBody.
 */
public class MyReserveBean {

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

        /**
         * Named getBody, though it returns the appointment rows; it is null when neither key was
         * in the reply.
         */
        public List<DataBean2> getBody() {
            return data;
        }

        public static class DataBean2 {
            @SerializedName("id")
            private String id;
            @SerializedName("store_id")
            private String store_id;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            /**
             * Epoch seconds.
             */
            @SerializedName("appoint_time")
            private long appoint_time;
            /**
             * "0" pending, "1" accepted, "-1" refused.
             */
            @SerializedName("status")
            private String status;
            /**
             * Why the store refused.
             */
            @SerializedName("rej_because")
            private String rej_because;
            /**
             * This is null when the reply leaves out "store", so reading area or cover through it
             * needs a null check.
             */
            @SerializedName("store")
            private Store store;

            public String getId() {
                return id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * The value is in seconds, not milliseconds; multiply by 1000 before building a
             * java.util.Date, e.g. 60 becomes 60000 ms.
             */
            public long getAppoint_time() {
                return appoint_time;
            }

            public String getStatus() {
                return status;
            }

            public String getRej_because() {
                return rej_because;
            }

            public Store getStore() {
                return store;
            }

            public static class Store {
                @SerializedName("area")
                private String area;
                /**
                 * A relative image path.
                 */
                @SerializedName("cover")
                private String cover;

                public String getArea() {
                    return area;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
