package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a page of articles (api/article/get_list, api/common/search with model article).
 * The top-level "data" is read by getBody, and its row array by getBody as well.
 */
public class HomeNewsBean2 {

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

        /**
         * One article. Serializable because NewsDBean, which is Serializable, holds it.
         */
        public static class ListsBean implements Serializable {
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
}
