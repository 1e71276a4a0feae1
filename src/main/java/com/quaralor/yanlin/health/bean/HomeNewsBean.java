package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the home page's health articles (api/common/booth, flag indexHealthArticle): data
 * is an array of articles, read by getBody.
 */
public class HomeNewsBean {

    @SerializedName("data")
    private List<BodyBean> data;

    public List<BodyBean> getBody() {
        return data;
    }

    /**
     * One article. Serializable because NewsDBean, which is Serializable, holds it.
     */
    public static class BodyBean implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * A relative image path.
         */
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        /**
         * "2" marks a video article.
         */
        @SerializedName("content_type")
        private String content_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getContent_type() {
            return content_type;
        }
    }
}
