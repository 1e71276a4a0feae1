package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of product search results (api/common/search with model product). The
 * top-level "data" is read by getBody, and its row array by getBody as well.
 */
public class HomeShopBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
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
             * Shown instead of the title when not empty.
             */
            @SerializedName("vice_title")
            private String vice_title;
            /**
             * A relative image path.
             */
            @SerializedName("image")
            private String image;
            @SerializedName("price")
            private String price;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVice_title() {
                return vice_title;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
