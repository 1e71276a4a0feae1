package com.quaralor.yanlin.database.bean;

/**
 * A stored user, known by its id.
 */
public class UserBean {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
