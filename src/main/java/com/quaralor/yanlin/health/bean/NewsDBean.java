/*
 * Wraps one news item from either of two source models behind a single id, title and cover
 * interface. The type string recorded by the setter decides which wrapped model the getters read.
 */
package com.quaralor.yanlin.health.bean;

import java.io.Serializable;

public class NewsDBean implements Serializable{
    private String type;
    private HomeNewsBean.BodyBean homeNewsBean;
    public HomeNewsBean.BodyBean getHomeNewsBean() {
        return homeNewsBean;
    }

    /**
     * Callers must pass "home" here for the getters to read this model; any other type sends the
     * getters to homeNewsBean2 instead.
     */
    public void setHomeNewsBean(HomeNewsBean.BodyBean homeNewsBean,String type) {
        this.homeNewsBean = homeNewsBean;
        this.type = type;
    }
    private HomeNewsBean2.BodyBean.ListsBean homeNewsBean2;


    public HomeNewsBean2.BodyBean.ListsBean getHomeNewsBean2() {
        return homeNewsBean2;
    }

    public void setHomeNewsBean2(HomeNewsBean2.BodyBean.ListsBean homeNewsBean2,String type) {
        this.homeNewsBean2 = homeNewsBean2;
        this.type = type;
    }

    /**
     * Only exactly "home" selects the first model. Every other value, including a type left null
     * because no setter has run, selects homeNewsBean2.
     */
    public String getId(){
        if ("home".equals(type)){
            return homeNewsBean.getId();
        }else{
            return homeNewsBean2.getId();
        }

    }public String getTitle(){
        if ("home".equals(type)){
            return homeNewsBean.getTitle();
        }else{
            return homeNewsBean2.getTitle();
        }

    }public String getCover(){
        if ("home".equals(type)){
            return homeNewsBean.getCover();
        }else{
            return homeNewsBean2.getCover();
        }

    }
}
