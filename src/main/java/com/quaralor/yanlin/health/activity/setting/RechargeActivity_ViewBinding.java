/*
 * Binds the seven view fields of RechargeActivity and routes taps on the save, WeChat and Alipay
 * views to its single onClick, which tells them apart by view id. The three clickable views are
 * kept in fields, so unbind can detach their listeners as well as set the activity's fields to
 * null.
 */
package com.quaralor.yanlin.health.activity.setting;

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

import com.quaralor.yanlin.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View saveView;

  private View zhifubaoView;

  private View weixinView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the click method, so a missing id also reports that
    // the method depends on it.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread runs the
    // re-enable it posts after a click, which filters out near-simultaneous taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click method use the one-step typed lookup.
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_r, "field 'zhifubao_r' and method 'onClick'");
    target.zhifubao_r = Utils.castView(view, R.id.zhifubao_r, "field 'zhifubao_r'", RelativeLayout.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhifubao_img = Utils.findRequiredViewAsType(source, R.id.zhifubao_img, "field 'zhifubao_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_r, "field 'weixin_r' and method 'onClick'");
    target.weixin_r = Utils.castView(view, R.id.weixin_r, "field 'weixin_r'", RelativeLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weixin_img = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.edit_money = null;
    target.money = null;
    target.zhifubao_r = null;
    target.zhifubao_img = null;
    target.weixin_r = null;
    target.weixin_img = null;

    // Listeners are removed because the anonymous listener classes capture target, and this stops
    // the views from holding on to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
