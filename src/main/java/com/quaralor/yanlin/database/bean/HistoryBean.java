package com.quaralor.yanlin.database.bean;

/**
 * A keyword searched on one of the search screens, with the time it was searched; each screen
 * keeps its own in a subclass (a table of its own).
 */
public class HistoryBean {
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
