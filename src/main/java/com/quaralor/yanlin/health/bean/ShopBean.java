package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of stores (api/store/getList). The top-level "data" is read by getBody, and
 * its row array by getBody as well.
 */
public class ShopBean {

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
            @SerializedName("shop_name")
            private String shop_name;
            @SerializedName("shop_address")
            private String shop_address;
            /**
             * A relative image path.
             */
            @SerializedName("cover")
            private String cover;
            /**
             * The average spend per person.
             */
            @SerializedName("capita")
            private String capita;

            public String getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public String getCover() {
                return cover;
            }

            public String getCapita() {
                return capita;
            }
        }
    }
}
