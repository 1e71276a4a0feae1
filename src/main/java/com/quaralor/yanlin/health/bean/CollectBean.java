package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of favourite products (api/member/favourite). The row array inside "data"
 * is read by getBody.
 */
public class CollectBean {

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
             * The product id that a tap opens.
             */
            @SerializedName("fav_id")
            private String fav_id;
            @SerializedName("title")
            private String title;
            /**
             * A relative image path.
             */
            @SerializedName("image")
            private String image;
            @SerializedName("min_price")
            private String min_price;
            /**
             * How many members have this product as a favourite.
             */
            @SerializedName("count")
            private String count;

            public String getFav_id() {
                return fav_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
