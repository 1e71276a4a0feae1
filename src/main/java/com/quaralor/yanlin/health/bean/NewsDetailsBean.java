package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one article (api/article/view): data holds the article under "detail" and the
 * member's like and favourite flags.
 */
public class NewsDetailsBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * The article, read by getBody.
         */
        @SerializedName("detail")
        private Detail detail;
        /**
         * "0" not liked, "1" liked.
         */
        @SerializedName("digged")
        private String digged;
        @SerializedName("is_favourite")
        private String is_favourite;

        public Detail getBody() {
            return detail;
        }

        public String getDigged() {
            return digged;
        }

        public String getIs_favourite() {
            return is_favourite;
        }

        public static class Detail {
            @SerializedName("title")
            private String title;
            /**
             * Epoch seconds.
             */
            @SerializedName("create_time")
            private long create_time;
            @SerializedName("views")
            private int views;
            /**
             * Extra views added to views for the shown count.
             */
            @SerializedName("v_views")
            private int v_views;
            @SerializedName("author_name")
            private String author_name;
            /**
             * A relative image path.
             */
            @SerializedName("author_avatar")
            private String author_avatar;
            /**
             * "1" a text article; anything else plays video_url.
             */
            @SerializedName("content_type")
            private String content_type;
            /**
             * A relative path.
             */
            @SerializedName("video_url")
            private String video_url;

            public String getTitle() {
                return title;
            }

            public long getCreate_time() {
                return create_time;
            }

            public int getViews() {
                return views;
            }

            public int getV_views() {
                return v_views;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public String getContent_type() {
                return content_type;
            }

            public String getVideo_url() {
                return video_url;
            }
        }
    }
}
