package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of products (api/product/get_list), all or of one category.
 */
public class ShopSortListBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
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
            @SerializedName("minPrice")
            private String minPrice;
            @SerializedName("marketPrice")
            private String marketPrice;
            @SerializedName("skus")
            private List<Sku> skus;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public List<Sku> getSkus() {
                return skus;
            }

            public static class Sku {
                /**
                 * The points added to the price; "0" or empty for none.
                 */
                @SerializedName("point_price")
                private String point_price;

                public String getPoint_price() {
                    return point_price;
                }
            }
        }
    }
}
