/*
 * Holds one shop category as four fields with no logic. Getters return the fields and setters
 * overwrite them, with nothing checked or converted. Any field may be null until it is set.
 */
package com.quaralor.yanlin.database.bean;

/**
 * A shop category kept for the shop tabs: the backend's id (sortId) and title.
 */
public class ShopSortBean {
    /**
     * A boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long id;
    private String name;
    private String sortId;
    private String title;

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

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
