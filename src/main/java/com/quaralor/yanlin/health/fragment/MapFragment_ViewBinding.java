/*
 * Binds MapFragment's annotated view fields and click handlers with Butter Knife. The constructor
 * looks up each view by id in source, casts it to the field's type, and attaches debouncing
 * listeners on shop_d, search and dw that all call the fragment's onClick. It keeps those three
 * clicked views so unbind can detach their listeners after nulling the fields. unbind works once,
 * and a second call throws IllegalStateException.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quaralor.yanlin.R;
import com.meetsl.scardview.SCardView;

public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    /**
     * Kept only so unbind can remove the listener from shop_d.
     */
    private View view7f090543;

    private View view7f090511;

    private View view7f090239;

    @UiThread
    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.my_map_view, "field 'mMapView'", MapView.class);
        target.my_map_img = Utils.findRequiredViewAsType(source, R.id.my_map_img, "field 'my_map_img'", ImageView.class);
        // shop_d is both a field and a click target, so it is found once, then cast and wired.
        view = Utils.findRequiredView(source, R.id.shop_d, "field 'shop_d' and method 'onClick'");
        target.shop_d = Utils.castView(view, R.id.shop_d, "field 'shop_d'", RelativeLayout.class);
        view7f090543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", SCardView.class);
        view7f090511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", EditText.class);
        target.s_icon_close_search = Utils.findRequiredViewAsType(source, R.id.s_icon_close_search, "field 's_icon_close_search'", ImageView.class);
        // dw has no field and is only a click target.
        view = Utils.findRequiredView(source, R.id.dw, "method 'onClick'");
        view7f090239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFragment target = this.target;
        // Fails fast on a second unbind, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.my_map_img = null;
        target.shop_d = null;
        target.name = null;
        target.namephone = null;
        target.addr = null;
        target.imageview = null;
        target.search = null;
        target.search_editText = null;
        target.s_icon_close_search = null;

        // Removing the listeners stops these views from keeping a reference back to the fragment.
        view7f090543.setOnClickListener(null);
        view7f090543 = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
    }
}
