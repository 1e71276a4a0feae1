package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the shop page's featured products (api/common/booth, flag shopIndexGoods): data is
 * an array of products, read by getBody.
 */
public class ShopListBean {

    @SerializedName("data")
    private List<BodyBean> data;

    public List<BodyBean> getBody() {
        return data;
    }

    public static class BodyBean {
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
