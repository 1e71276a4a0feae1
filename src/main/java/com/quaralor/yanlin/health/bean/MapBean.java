package com.quaralor.yanlin.health.bean;

/**
 * What a map cluster item carries for one store: the store id, the label shown for it and the
 * store itself. Built by the map screen, not parsed.
 */
public class MapBean {

    private String id;
    private String addr;
    private MapShOPbean mapBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The label: the shop name, or the contact's name when the shop has none.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public MapShOPbean getMapBean() {
        return mapBean;
    }

    public void setMapBean(MapShOPbean mapBean) {
        this.mapBean = mapBean;
    }
}
