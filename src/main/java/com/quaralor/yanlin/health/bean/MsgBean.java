package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one notice (api/common/notice); its text is loaded as a page separately.
 */
public class MsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Epoch seconds.
         */
        @SerializedName("create_time")
        private long create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
