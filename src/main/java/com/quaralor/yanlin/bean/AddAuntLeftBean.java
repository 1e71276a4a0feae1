package com.quaralor.yanlin.bean;

/**
 * One service type for the type lists: its id and the text shown for it. Built from
 * AuntServiceJson.Data, not parsed.
 */
public class AddAuntLeftBean {

    private String text;
    private String id;

    public AddAuntLeftBean(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
