/*
 * Models one page of store search results. The rows sit one level deeper than in most list models:
 * data.lists is a paging object rather than an array, and that object's records array holds the
 * stores. Coordinates come as text and need converting before they are used.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of store search results (api/store/search): the rows are in
 * data.lists.records.
 */
public class MapListBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * There is no alternate key. A response that sends lists as a plain array would fail to
         * parse, because Gson expects an object here.
         */
        @SerializedName("lists")
        private Lists lists;

        public Lists getLists() {
            return lists;
        }

        /**
         * The paging object.
         */
        public static class Lists {
            /**
             * Null when the paging object has no "records" key, so callers must check it before
             * iterating.
             */
            @SerializedName("records")
            private List<ListsBean> records;

            public List<ListsBean> getRecords() {
                return records;
            }

            public static class ListsBean {
                @SerializedName("id")
                private String id;
                @SerializedName("shop_name")
                private String shop_name;
                @SerializedName("shop_address")
                private String shop_address;
                /**
                 * Kept as text, like lng, so a caller must convert both to numbers before placing
                 * the store on a map.
                 */
                @SerializedName("lat")
                private String lat;
                @SerializedName("lng")
                private String lng;

                public String getId() {
                    return id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public String getShop_address() {
                    return shop_address;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }
        }
    }
}
