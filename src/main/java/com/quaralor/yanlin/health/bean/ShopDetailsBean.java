package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one product (api/product/view): the product, its SKUs, its images and whether the
 * member has it as a favourite.
 */
public class ShopDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("product")
        private Product product;
        @SerializedName("skus")
        private List<Sku> skus;
        @SerializedName("images")
        private List<Image> images;
        /**
         * 0 not a favourite, 1 a favourite.
         */
        @SerializedName("isFavourite")
        private int isFavourite;

        public Product getProduct() {
            return product;
        }

        public List<Sku> getSkus() {
            return skus;
        }

        public List<Image> getImages() {
            return images;
        }

        public int getIsFavourite() {
            return isFavourite;
        }

        public static class Product {
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;
            /**
             * 1 a booked (pre-sale) product, 0 bought at once.
             */
            @SerializedName("isBooking")
            private int isBooking;
            @SerializedName("market_price")
            private String market_price;
            @SerializedName("min_price")
            private String min_price;
            /**
             * The specifications as a JSON object in a string.
             */
            @SerializedName("prop_data")
            private String prop_data;
            /**
             * Epoch seconds when a booked product goes on sale.
             */
            @SerializedName("saleTime")
            private long saleTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getIsBooking() {
                return isBooking;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getProp_data() {
                return prop_data;
            }

            public long getSaleTime() {
                return saleTime;
            }
        }

        public static class Sku {
            @SerializedName("sku_id")
            private String sku_id;
            /**
             * The points added to the price; "0" or empty for none.
             */
            @SerializedName("point_price")
            private String point_price;

            public String getSku_id() {
                return sku_id;
            }

            public String getPoint_price() {
                return point_price;
            }
        }

        public static class Image {
            /**
             * A relative image path.
             */
            @SerializedName("image")
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
