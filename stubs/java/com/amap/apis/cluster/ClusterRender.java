// Stands in for the Amap cluster demo's ClusterRender: the marker picture for a cluster of
// clusterNum items.
package com.amap.apis.cluster;

import android.graphics.drawable.Drawable;

public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}
