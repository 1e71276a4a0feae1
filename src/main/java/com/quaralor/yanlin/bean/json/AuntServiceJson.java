package com.quaralor.yanlin.bean.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the service type list (WebUrlUtils.getServiceType): code 0 on success and the
 * types under data.
 */
public class AuntServiceJson {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
