/*
 * Binds WithdrawMoneyActivity's annotated fields and click handler to views in its layout, and
 * undoes that binding. The constructor looks up each id in the source view and casts it into the
 * matching field. For the three clickable rows it also keeps the view and installs a debouncing
 * listener that forwards to target.onClick. unbind nulls every field, removes those listeners, and
 * can run only once.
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

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that bindings are
   * already cleared.
   */
  private WithdrawMoneyActivity target;

  /**
   * Kept so unbind can detach the listeners after the target's fields have been nulled.
   */
  private View saveView;
  private View zhifubaoRView;
  private View yueRView;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // Uses the activity's decor view as the root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, so a layout missing it fails at bind time
    // with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    // The debouncing listener ignores repeat clicks that come in before it re-enables, so a fast
    // double tap on save does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.fwf = Utils.findRequiredViewAsType(source, R.id.fwf, "field 'fwf'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_r, "field 'zhifubao_r' and method 'onClick'");
    target.zhifubao_r = Utils.castView(view, R.id.zhifubao_r, "field 'zhifubao_r'", RelativeLayout.class);
    zhifubaoRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_r, "field 'yue_r' and method 'onClick'");
    target.yue_r = Utils.castView(view, R.id.yue_r, "field 'yue_r'", RelativeLayout.class);
    yueRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhifubao_img = Utils.findRequiredViewAsType(source, R.id.zhifubao_img, "field 'zhifubao_img'", ImageView.class);
    target.yue_img = Utils.findRequiredViewAsType(source, R.id.yue_img, "field 'yue_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.edit_money = null;
    target.money = null;
    target.fwf = null;
    target.t1 = null;
    target.t3 = null;
    target.t6 = null;
    target.zhifubao_r = null;
    target.yue_r = null;
    target.zhifubao_img = null;
    target.yue_img = null;

    // The listeners capture target, so clearing them drops the views' hold on the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    zhifubaoRView.setOnClickListener(null);
    zhifubaoRView = null;
    yueRView.setOnClickListener(null);
    yueRView = null;
  }
}
