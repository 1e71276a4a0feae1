/*
 * Maps one page of orders for Gson. The top "data" object becomes a BodyBean, its row array a list
 * of ListsBean orders, and each order's "products" array a list of Products. Order-level fields
 * (status, amount paid, sale time) sit on ListsBean and per-item fields on Products, so one order
 * can carry several product lines. All getters return parsed values unchanged: absent strings and
 * lists stay null, and absent numbers stay 0.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of the member's orders (api/member/orders).
 */
public class OrderBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * Accepts the row array under "lists" or "data"; if both appear, Gson keeps the one read
         * last.
         */
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            @SerializedName("id")
            private String id;
            /**
             * 0 unpaid, 1 paid, 2 shipped, 4 completed, 5 booked, 6 payment proof under review,
             * -1 cancelled.
             */
            @SerializedName("status")
            private int status;
            /**
             * Kept as the text sent, so no rounding or number parsing happens here.
             */
            @SerializedName("payamount")
            private String payamount;
            /**
             * Epoch seconds when a booked product goes on sale.
             */
            @SerializedName("sale_time")
            private long sale_time;
            @SerializedName("products")
            private List<Products> products;

            public String getId() {
                return id;
            }

            /**
             * Returns 0, the unpaid code, when the reply had no status, so a missing field cannot
             * be told apart from a real unpaid order.
             */
            public int getStatus() {
                return status;
            }

            public String getPayamount() {
                return payamount;
            }

            /**
             * The value is in seconds; an order without this key returns 0.
             */
            public long getSale_time() {
                return sale_time;
            }

            public List<Products> getProducts() {
                return products;
            }

            /**
             * One ordered product.
             */
            public static class Products {
                @SerializedName("sku_id")
                private String sku_id;
                @SerializedName("product_title")
                private String product_title;
                @SerializedName("product_price")
                private String product_price;
                /**
                 * A relative image path.
                 */
                @SerializedName("product_image")
                private String product_image;
                /**
                 * A text, not a number; parse it before doing any arithmetic.
                 */
                @SerializedName("count")
                private String count;
                /**
                 * 1 a booked (pre-sale) product, 0 not.
                 */
                @SerializedName("is_booking")
                private int is_booking;

                public String getSku_id() {
                    return sku_id;
                }

                public String getProduct_title() {
                    return product_title;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public String getProduct_image() {
                    return product_image;
                }

                public String getCount() {
                    return count;
                }

                public int getIs_booking() {
                    return is_booking;
                }
            }
        }
    }
}
