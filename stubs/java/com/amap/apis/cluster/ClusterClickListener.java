// Stands in for the Amap cluster demo's ClusterClickListener (as this app changed it): a marker
// was tapped. type is 1 when the marker stands for a single item (its title is then the item's
// MapBean id), 0 when it groups several items (no title).
package com.amap.apis.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems, int type);
}
