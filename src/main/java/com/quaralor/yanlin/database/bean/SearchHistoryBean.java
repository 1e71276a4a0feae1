package com.quaralor.yanlin.database.bean;

/**
 * A keyword searched on the article search screen, with the time it was searched.
 */
public class SearchHistoryBean {
    private Long id;
    private String name;
    private String creartTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreartTime() {
        return creartTime;
    }

    public void setCreartTime(String creartTime) {
        this.creartTime = creartTime;
    }
}
