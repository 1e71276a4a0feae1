// Stands in for the Amap cluster demo's ClusterItem (as this app changed it): a point on the map
// with the app's shop data.
package com.amap.apis.cluster;

import com.amap.api.maps.model.LatLng;
import com.quaralor.yanlin.health.bean.MapBean;

public interface ClusterItem {
    LatLng getPosition();

    MapBean getMapBean();
}
