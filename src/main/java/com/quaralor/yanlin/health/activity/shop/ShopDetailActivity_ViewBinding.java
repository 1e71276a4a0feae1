/*
 * Connects ShopDetailActivity's annotated fields to views found by id under a source view, and
 * routes clicks on yd_btn, collect and back to the activity's onClick through ButterKnife's
 * DebouncingOnClickListener. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind nulls every bound field and may run only once.
 */
package com.quaralor.yanlin.health.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.NewWebView;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopDetailActivity target;

  private View view7f0906bf;

  private View view7f0901db;

  private View view7f090134;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds yd_btn once and uses it both for the field and for the click listener; the text passed
    // in describes the field and method in the error if the id cannot be found.
    view = Utils.findRequiredView(source, R.id.yd_btn, "field 'yd_btn' and method 'onClick'");
    target.yd_btn = Utils.castView(view, R.id.yd_btn, "field 'yd_btn'", RelativeLayout.class);
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields are only looked up and cast to their declared types; no listeners are attached
    // to them.
    target.yushou_r = Utils.findRequiredViewAsType(source, R.id.yushou_r, "field 'yushou_r'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.money_old = Utils.findRequiredViewAsType(source, R.id.money_old, "field 'money_old'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ys_time = Utils.findRequiredViewAsType(source, R.id.ys_time, "field 'ys_time'", TextView.class);
    target.xq_mother = Utils.findRequiredViewAsType(source, R.id.xq_mother, "field 'xq_mother'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NewWebView.class);
    target.btn_t = Utils.findRequiredViewAsType(source, R.id.btn_t, "field 'btn_t'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", LinearLayout.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
    target.scro = Utils.findRequiredViewAsType(source, R.id.scro, "field 'scro'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // back has no field in the activity; it is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090134 = view;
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
    ShopDetailActivity target = this.target;
    // Refuses a second unbind, because by then the target and listener views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_btn = null;
    target.yushou_r = null;
    target.money = null;
    target.money_old = null;
    target.title = null;
    target.ys_time = null;
    target.xq_mother = null;
    target.webview = null;
    target.btn_t = null;
    target.jifen = null;
    target.collect = null;
    target.collect_img = null;
    target.scro = null;
    target.banner = null;
    target.titleBar = null;

    // Removes each click listener so the views no longer call back into the activity after
    // unbinding.
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
