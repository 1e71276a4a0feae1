/*
 * Connects ShopOrderDetailActivity's annotated fields to views in its layout and routes taps on
 * three views to its onClick method. The constructor looks up each view by id and type, and a
 * missing or mismatched view makes binding fail at once. The three clickable views are kept only
 * in this object so that unbind can remove their listeners. unbind then clears the activity's view
 * fields and drops the target, which also marks the binding as used up.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.youth.banner.Banner;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that rejects a second unbind.
   */
  private ShopOrderDetailActivity target;

  /**
   * These three views are not fields of the activity. They are held here only so unbind can detach
   * their click listeners.
   */
  private View phoneLView;
  private View mapLView;
  private View yyBtnView;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.renjun = Utils.findRequiredViewAsType(source, R.id.renjun, "field 'renjun'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.yy_t = Utils.findRequiredViewAsType(source, R.id.yy_t, "field 'yy_t'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.btn_r = Utils.findRequiredViewAsType(source, R.id.btn_r, "field 'btn_r'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.phone_l, "method 'onClick'");
    phoneLView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_l, "method 'onClick'");
    mapLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_btn, "method 'onClick'");
    yyBtnView = view;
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
    ShopOrderDetailActivity target = this.target;
    // A second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding, so it must not
    // touch them afterwards.
    target.titlebar = null;
    target.name = null;
    target.renjun = null;
    target.diqu = null;
    target.addr = null;
    target.phone = null;
    target.yy_t = null;
    target.content = null;
    target.img = null;
    target.imageview = null;
    target.btn_r = null;
    target.banner = null;

    // Removing the listeners drops the views' references to these listener objects, which capture
    // the activity.
    phoneLView.setOnClickListener(null);
    phoneLView = null;
    mapLView.setOnClickListener(null);
    mapLView = null;
    yyBtnView.setOnClickListener(null);
    yyBtnView = null;
  }
}
