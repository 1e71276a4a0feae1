package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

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
         * One article, as the home page's articles are.
         */
        public static class ListsBean extends HomeNewsBean.BodyBean {
        }
    }
}
