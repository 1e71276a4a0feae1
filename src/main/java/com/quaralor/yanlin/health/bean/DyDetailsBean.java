package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one trend (api/member.trends/detail). The top-level "data" is read by getBody.
 */
public class DyDetailsBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    /**
     * The trend, in the same shape as a row of the trend list.
     */
    public static class BodyBean extends DyListBean.BodyBean.ListsBean {
    }
}
