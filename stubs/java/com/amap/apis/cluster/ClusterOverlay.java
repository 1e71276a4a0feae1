// Stands in for the Amap cluster demo's ClusterOverlay, on the Amap 3D map API: puts one marker
// on the map for each group of items that lie within clusterSize pixels of each other on screen
// (regrouped when the camera stops moving; while the map shows no area yet, one marker per item),
// pictured by the ClusterRender with the item count drawn on groups, and passes marker taps to
// the ClusterClickListener.
package com.amap.apis.cluster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterOverlay implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {

    private final AMap map;
    private final List<ClusterItem> items;
    private final int clusterSize;
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Integer, BitmapDescriptor> icons = new HashMap<>();
    private ClusterRender render;
    private ClusterClickListener clickListener;

    public ClusterOverlay(AMap map, List<ClusterItem> items, int clusterSize, Context context, Activity activity) {
        this.map = map;
        this.items = items;
        this.clusterSize = clusterSize;
        this.context = context;
        map.setOnMarkerClickListener(this);
        map.addOnCameraChangeListener(this);
        assign();
    }

    public void setClusterRenderer(ClusterRender render) {
        this.render = render;
        icons.clear();
        assign();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        this.clickListener = listener;
    }

    /** Takes this overlay's markers off the map and stops regrouping them. */
    public void onDestroy() {
        map.removeOnCameraChangeListener(this);
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        icons.clear();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object group = marker.getObject();
        if (!(group instanceof List)) {
            return false;
        }
        @SuppressWarnings("unchecked")
        List<ClusterItem> members = (List<ClusterItem>) group;
        if (clickListener != null) {
            clickListener.onClick(marker, members, members.size() == 1 ? 1 : 0);
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        assign();
    }

    /** Groups the items by screen distance and redraws one marker per group. */
    private void assign() {
        List<List<ClusterItem>> groups = new ArrayList<>();
        List<Point> centres = new ArrayList<>();
        Projection projection = projection();
        for (ClusterItem item : items) {
            Point p = projection == null ? null : projection.toScreenLocation(item.getPosition());
            int found = -1;
            for (int i = 0; p != null && i < centres.size(); i++) {
                Point c = centres.get(i);
                if (c != null && Math.hypot(c.x - p.x, c.y - p.y) < clusterSize) {
                    found = i;
                    break;
                }
            }
            if (found >= 0) {
                groups.get(found).add(item);
            } else {
                List<ClusterItem> group = new ArrayList<>();
                group.add(item);
                groups.add(group);
                centres.add(p);
            }
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        for (List<ClusterItem> group : groups) {
            ClusterItem first = group.get(0);
            MarkerOptions options = new MarkerOptions()
                    .position(first.getPosition())
                    .anchor(0.5f, 0.5f)
                    .icon(icon(group.size()));
            if (group.size() == 1) {
                options.title(String.valueOf(first.getMapBean().getId()));
            }
            Marker marker = map.addMarker(options);
            if (marker != null) {
                marker.setObject(group);
                markers.add(marker);
            }
        }
    }

    /**
     * The map's projection, or null while the map shows no area yet (not laid out): then screen
     * places mean nothing and every item gets its own marker.
     */
    private Projection projection() {
        try {
            Projection projection = map.getProjection();
            VisibleRegion region = projection.getVisibleRegion();
            LatLngBounds bounds = region == null ? null : region.latLngBounds;
            return bounds != null && !bounds.northeast.equals(bounds.southwest) ? projection : null;
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }

    private BitmapDescriptor icon(int count) {
        BitmapDescriptor icon = icons.get(count);
        if (icon != null) {
            return icon;
        }
        Drawable drawable = render == null ? null : render.getDrawAble(count);
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : clusterSize * 2;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : clusterSize * 2;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        if (count > 1) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                    context.getResources().getDisplayMetrics()));
            canvas.drawText(String.valueOf(count), w / 2f, h / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        icons.put(count, icon);
        return icon;
    }
}
