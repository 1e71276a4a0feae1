package com.quaralor.yanlin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the shop categories response (api/product/get_cates): data is an array of
 * {id, title}.
 */
public class SortBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Kept as text; it becomes the sortId of the cached ShopSortBean.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
