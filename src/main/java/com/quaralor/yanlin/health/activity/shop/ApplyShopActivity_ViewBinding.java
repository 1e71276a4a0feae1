/*
 * Wires ApplyShopActivity to its layout: each annotated field gets the view with the matching id,
 * and clicks on btn, close and back go to target.onClick. The activity constructor uses the
 * window's decor view as the root; the two-argument form takes any root view. The three clickable
 * views are kept in fields so that unbind() can remove their listeners and clear every bound field
 * afterwards.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quaralor.yanlin.R;

public class ApplyShopActivity_ViewBinding implements Unbinder {
  private ApplyShopActivity target;

  /**
   * Held only so that unbind() can detach the click listener.
   */
  private View view2131296596;

  private View view2131296726;

  private View view2131296564;

  @UiThread
  public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
    // The decor view is the window's root, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception with this description if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.my_map_view, "field 'mMapView'", MapView.class);
    target.my_map_img = Utils.findRequiredViewAsType(source, R.id.my_map_img, "field 'my_map_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RelativeLayout.class);
    view2131296596 = view;
    // Repeat clicks that arrive in quick succession are dropped before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shenqing_r = Utils.findRequiredViewAsType(source, R.id.shenqing_r, "field 'shenqing_r'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The back view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296564 = view;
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
    ApplyShopActivity target = this.target;
    // A second unbind() fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.my_map_img = null;
    target.btn = null;
    target.shenqing_r = null;
    target.main = null;
    target.bg = null;
    target.close = null;
    target.addr = null;
    target.name = null;
    target.shop_name = null;
    target.phone = null;

    // Removing the listeners stops them from keeping a reference to the activity.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
