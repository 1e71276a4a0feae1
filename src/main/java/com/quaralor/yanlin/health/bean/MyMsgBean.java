/*
 * Maps the notices reply for Gson: the top-level "data" array becomes a list of DataBean rows,
 * each with id, title, summary and time, read through plain getters.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the notices list (api/common/notices): data is an array of notices.
 */
public class MyMsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("summary")
        private String summary;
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

        public String getSummary() {
            return summary;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
