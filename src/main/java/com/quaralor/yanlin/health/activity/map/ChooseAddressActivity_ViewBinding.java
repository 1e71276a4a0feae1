/*
 * Connects ChooseAddressActivity to its layout: mMapView and my_map_img are looked up by ID in a
 * root view, and clicks on the back view go to the activity's onClick through a debouncing
 * listener. unbind clears both fields and the click listener.
 */
package com.quaralor.yanlin.health.activity.map;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quaralor.yanlin.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View backView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.my_map_view, "field 'mMapView'", MapView.class);
    target.my_map_img = Utils.findRequiredViewAsType(source, R.id.my_map_img, "field 'my_map_img'", ImageView.class);
    View view;
    // Only the listener is needed for back, so the view is kept in backView rather than in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMapView = null;
    target.my_map_img = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
