/*
 * Connects ShopOrderActivity's fields to the views with matching ids under a source view, the
 * window's decor view unless one is passed, and hooks ten clickable views to the activity's single
 * onClick. Each clickable view is also stored in its own ...ClickView field so unbind can detach
 * its listener later. The view for shop_name_c is stored only in such a field and has no activity
 * field. unbind nulls every activity field, then clears each stored listener, and throws if called
 * a second time.
 */
package com.quaralor.yanlin.health.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.meetsl.scardview.SCardView;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private ShopOrderActivity target;

  /**
   * Each of these fields holds a view whose clicks go to target.onClick, and is kept only so
   * unbind can remove that listener.
   */
  private View addressRClickView;

  private View jiaClickView;

  private View jianClickView;

  private View orderBtnClickView;

  private View r1ClickView;

  private View r2ClickView;

  private View r3ClickView;

  private View r4ClickView;

  private View r5ClickView;

  private View shopNameCClickView;

  /**
   * Uses the decor view as the search root, so every id must exist somewhere in the activity's
   * window.
   */
  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first id missing from source throws, leaving every later
   * field unset.
   */
  @UiThread
  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type,
    // stored for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.address_r, "field 'address_r' and method 'onClick'");
    target.address_r = Utils.castView(view, R.id.address_r, "field 'address_r'", RelativeLayout.class);
    addressRClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
    // target.onClick sees a single call for a quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten click targets call this same method with the clicked view, so onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // jia and jian follow the same pattern as address_r: each is a RelativeLayout field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = Utils.castView(view, R.id.jia, "field 'jia'", RelativeLayout.class);
    jiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = Utils.castView(view, R.id.jian, "field 'jian'", RelativeLayout.class);
    jianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one step with findRequiredViewAsType, and a
    // view of another class at that id makes the call throw.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.shop_name_r = Utils.findRequiredViewAsType(source, R.id.shop_name_r, "field 'shop_name_r'", SCardView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.addr_title = Utils.findRequiredViewAsType(source, R.id.addr_title, "field 'addr_title'", TextView.class);
    target.addr_content = Utils.findRequiredViewAsType(source, R.id.addr_content, "field 'addr_content'", TextView.class);
    target.addr_name = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'addr_name'", TextView.class);
    target.addr_phone = Utils.findRequiredViewAsType(source, R.id.addr_phone, "field 'addr_phone'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    // order_btn is typed as RelativeLayout, so the layout must use that class or a subclass at
    // this id for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'order_btn' and method 'onClick'");
    target.order_btn = Utils.castView(view, R.id.order_btn, "field 'order_btn'", RelativeLayout.class);
    orderBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose1 to choose5 and the other plain fields get no listener from this binding.
    target.choose1 = Utils.findRequiredViewAsType(source, R.id.choose1, "field 'choose1'", ImageView.class);
    target.choose2 = Utils.findRequiredViewAsType(source, R.id.choose2, "field 'choose2'", ImageView.class);
    target.choose3 = Utils.findRequiredViewAsType(source, R.id.choose3, "field 'choose3'", ImageView.class);
    target.choose4 = Utils.findRequiredViewAsType(source, R.id.choose4, "field 'choose4'", ImageView.class);
    target.choose5 = Utils.findRequiredViewAsType(source, R.id.choose5, "field 'choose5'", ImageView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", TextView.class);
    target.num_d = Utils.findRequiredViewAsType(source, R.id.num_d, "field 'num_d'", TextView.class);
    target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    target.z_t = Utils.findRequiredViewAsType(source, R.id.z_t, "field 'z_t'", TextView.class);
    // r1 through r5 each get their own field, click-view field and listener, in the same pattern
    // as address_r.
    view = Utils.findRequiredView(source, R.id.r1, "field 'r1' and method 'onClick'");
    target.r1 = Utils.castView(view, R.id.r1, "field 'r1'", RelativeLayout.class);
    r1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field xian1 is bound to the view with id xian, while xian2 to xian5 use ids that match
    // their field names, so renaming either side must keep this pair in step. These lookups have
    // no type, so the fields stay plain View.
    target.xian1 = Utils.findRequiredView(source, R.id.xian, "field 'xian1'");
    view = Utils.findRequiredView(source, R.id.r2, "field 'r2' and method 'onClick'");
    target.r2 = Utils.castView(view, R.id.r2, "field 'r2'", RelativeLayout.class);
    r2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.z_t2 = Utils.findRequiredViewAsType(source, R.id.z_t2, "field 'z_t2'", TextView.class);
    target.xian2 = Utils.findRequiredView(source, R.id.xian2, "field 'xian2'");
    view = Utils.findRequiredView(source, R.id.r3, "field 'r3' and method 'onClick'");
    target.r3 = Utils.castView(view, R.id.r3, "field 'r3'", RelativeLayout.class);
    r3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xian3 = Utils.findRequiredView(source, R.id.xian3, "field 'xian3'");
    target.z_t3 = Utils.findRequiredViewAsType(source, R.id.z_t3, "field 'z_t3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r4, "field 'r4' and method 'onClick'");
    target.r4 = Utils.castView(view, R.id.r4, "field 'r4'", RelativeLayout.class);
    r4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xian4 = Utils.findRequiredView(source, R.id.xian4, "field 'xian4'");
    target.z_t4 = Utils.findRequiredViewAsType(source, R.id.z_t4, "field 'z_t4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r5, "field 'r5' and method 'onClick'");
    target.r5 = Utils.castView(view, R.id.r5, "field 'r5'", RelativeLayout.class);
    r5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xian5 = Utils.findRequiredView(source, R.id.xian5, "field 'xian5'");
    target.z_t5 = Utils.findRequiredViewAsType(source, R.id.z_t5, "field 'z_t5'", TextView.class);
    target.q_t = Utils.findRequiredViewAsType(source, R.id.q_t, "field 'q_t'", TextView.class);
    target.q_tt = Utils.findRequiredViewAsType(source, R.id.q_tt, "field 'q_tt'", TextView.class);
    target.order_price_jf = Utils.findRequiredViewAsType(source, R.id.order_price_jf, "field 'order_price_jf'", TextView.class);
    target.q_t2 = Utils.findRequiredViewAsType(source, R.id.q_t2, "field 'q_t2'", TextView.class);
    target.order_num_t = Utils.findRequiredViewAsType(source, R.id.order_num_t, "field 'order_num_t'", TextView.class);
    target.order_jf = Utils.findRequiredViewAsType(source, R.id.order_jf, "field 'order_jf'", TextView.class);
    target.jiajian = Utils.findRequiredViewAsType(source, R.id.jiajian, "field 'jiajian'", RelativeLayout.class);
    target.btn_t = Utils.findRequiredViewAsType(source, R.id.btn_t, "field 'btn_t'", TextView.class);
    // shop_name_c is only a click target: no activity field receives it, so unbind can only clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.shop_name_c, "method 'onClick'");
    shopNameCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Activity fields are nulled before the listeners are detached. The click-view fields still hold
   * the views at that point, so detaching works even though target.address_r and the others are
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopOrderActivity target = this.target;
    // Reading target once into a local lets the method clear this.target first and still null the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the plain View fields xian1 to
    // xian5, so a field added to the constructor needs a matching line here.
    target.address_r = null;
    target.jia = null;
    target.jian = null;
    target.num = null;
    target.shop_name_r = null;
    target.shop_name = null;
    target.addr_title = null;
    target.addr_content = null;
    target.addr_name = null;
    target.addr_phone = null;
    target.order_num = null;
    target.order_btn = null;
    target.choose1 = null;
    target.choose2 = null;
    target.choose3 = null;
    target.choose4 = null;
    target.choose5 = null;
    target.imageview = null;
    target.order_title = null;
    target.num_d = null;
    target.order_money = null;
    target.order_img = null;
    target.z_t = null;
    target.r1 = null;
    target.xian1 = null;
    target.r2 = null;
    target.z_t2 = null;
    target.xian2 = null;
    target.r3 = null;
    target.xian3 = null;
    target.z_t3 = null;
    target.r4 = null;
    target.xian4 = null;
    target.z_t4 = null;
    target.r5 = null;
    target.xian5 = null;
    target.z_t5 = null;
    target.q_t = null;
    target.q_tt = null;
    target.order_price_jf = null;
    target.q_t2 = null;
    target.order_num_t = null;
    target.order_jf = null;
    target.jiajian = null;
    target.btn_t = null;

    // Setting each listener to null stops taps on a view that outlives this binding from calling
    // into the activity.
    addressRClickView.setOnClickListener(null);
    addressRClickView = null;
    jiaClickView.setOnClickListener(null);
    jiaClickView = null;
    jianClickView.setOnClickListener(null);
    jianClickView = null;
    orderBtnClickView.setOnClickListener(null);
    orderBtnClickView = null;
    r1ClickView.setOnClickListener(null);
    r1ClickView = null;
    r2ClickView.setOnClickListener(null);
    r2ClickView = null;
    r3ClickView.setOnClickListener(null);
    r3ClickView = null;
    r4ClickView.setOnClickListener(null);
    r4ClickView = null;
    r5ClickView.setOnClickListener(null);
    r5ClickView = null;
    shopNameCClickView.setOnClickListener(null);
    shopNameCClickView = null;
  }
}
