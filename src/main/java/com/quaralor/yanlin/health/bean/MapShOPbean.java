package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one store on the map, parsed per element of data.lists of api/store/getList.
 */
public class MapShOPbean {

    @SerializedName("id")
    private String id;
    /**
     * The contact's name, shown when shop_name is empty.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("shop_name")
    private String shop_name;
    @SerializedName("shop_address")
    private String shop_address;
    @SerializedName("mobile")
    private String mobile;
    /**
     * A relative image path.
     */
    @SerializedName("cover")
    private String cover;
    /**
     * A decimal text, parsed with Double.parseDouble.
     */
    @SerializedName("lat")
    private String lat;
    /**
     * A decimal text, parsed with Double.parseDouble.
     */
    @SerializedName("lng")
    private String lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCover() {
        return cover;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
