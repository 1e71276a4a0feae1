// Stands in for the Amap cluster demo's RegionItem (as this app changed it): a ClusterItem with a
// title and the app's MapBean.
package com.amap.apis.cluster.demo;

import com.amap.api.maps.model.LatLng;
import com.amap.apis.cluster.ClusterItem;
import com.quaralor.yanlin.health.bean.MapBean;

public class RegionItem implements ClusterItem {

    private final LatLng latLng;
    private final String title;
    private final MapBean mapBean;

    public RegionItem(LatLng latLng, String title, MapBean mapBean) {
        this.latLng = latLng;
        this.title = title;
        this.mapBean = mapBean;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public MapBean getMapBean() {
        return mapBean;
    }
}
