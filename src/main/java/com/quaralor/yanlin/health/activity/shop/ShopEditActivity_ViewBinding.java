/*
 * Wires the shop edit screen to its layout. Each annotated field of ShopEditActivity is looked up
 * by id and cast, and five views get click listeners that forward to its onClick. The clickable
 * views are kept so that unbind can detach their listeners and clear every field.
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

import com.quaralor.yanlin.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private ShopEditActivity target;

  private View viewSave;

  private View viewShopHead;

  private View viewAddimg;

  private View viewDwR;

  private View viewShopHeadR;

  /**
   * Binds against the activity's decor view, so every id is searched across the whole window.
   */
  @UiThread
  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
    this.target = target;

    View viewSource;
    // Butter Knife's required lookup throws if the id is missing, naming the field and method in
    // its message.
    viewSource = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(viewSource, R.id.save, "field 'save'", RelativeLayout.class);
    viewSave = viewSource;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.shop_head, "field 'shop_head' and method 'onClick'");
    target.shop_head = Utils.castView(viewSource, R.id.shop_head, "field 'shop_head'", ImageView.class);
    viewShopHead = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
    viewSource = Utils.findRequiredView(source, R.id.addimg, "field 'addimg' and method 'onClick'");
    target.addimg = Utils.castView(viewSource, R.id.addimg, "field 'addimg'", ImageView.class);
    viewAddimg = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dw_r and shop_head_r get only a listener, with no field assigned.
    viewSource = Utils.findRequiredView(source, R.id.dw_r, "method 'onClick'");
    viewDwR = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.shop_head_r, "method 'onClick'");
    viewShopHeadR = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEditActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.shop_head = null;
    target.name = null;
    target.name2 = null;
    target.phone = null;
    target.addr = null;
    target.price = null;
    target.et_content = null;
    target.mother = null;
    target.addimg = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShopHead.setOnClickListener(null);
    viewShopHead = null;
    viewAddimg.setOnClickListener(null);
    viewAddimg = null;
    viewDwR.setOnClickListener(null);
    viewDwR = null;
    viewShopHeadR.setOnClickListener(null);
    viewShopHeadR = null;
  }
}
