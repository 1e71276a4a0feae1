/*
 * Looks up the twelve views MoneyListNewActivity uses and wires eight of its rows so that a tap
 * calls the activity's single onClick, which branches on the view id. The eight clickable views
 * are held in their own fields because unbind must reach them again to remove the listeners. The
 * constructor must run before unbind, and unbind may run only once, since a second call throws.
 * Both run on the UI thread, as their annotations require.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class MoneyListNewActivity_ViewBinding implements Unbinder {
  private MoneyListNewActivity target;

  /**
   * Each of the eight View fields below holds one clickable row from binding until unbind, so that
   * unbind can clear that row's listener.
   */
  private View view7f0906d2;

  private View view7f0906d1;

  private View view7f0906ce;

  private View view7f090627;

  private View view7f0906c6;

  private View view7f0906c4;

  private View view7f090452;

  private View view7f0906c2;

  @UiThread
  public MoneyListNewActivity_ViewBinding(MoneyListNewActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyListNewActivity_ViewBinding(final MoneyListNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so a layout change shows up as a crash when the screen opens.
    target.yj_money = Utils.findRequiredViewAsType(source, R.id.yj_money, "field 'yj_money'", TextView.class);
    // For clickable rows the view is found once and cast for the activity field, and the same
    // object is kept in the View field for later listener removal.
    view = Utils.findRequiredView(source, R.id.yj_tx, "field 'yj_tx' and method 'onClick'");
    target.yj_tx = Utils.castView(view, R.id.yj_tx, "field 'yj_tx'", RelativeLayout.class);
    view7f0906d2 = view;
    // DebouncingOnClickListener ignores a click on any debounced view until a runnable posted by
    // the previously accepted click has run, so a fast double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_to_ye, "field 'yj_to_ye' and method 'onClick'");
    target.yj_to_ye = Utils.castView(view, R.id.yj_to_ye, "field 'yj_to_ye'", RelativeLayout.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_list, "field 'yj_list' and method 'onClick'");
    target.yj_list = Utils.castView(view, R.id.yj_list, "field 'yj_list'", RelativeLayout.class);
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_list, "field 'tx_list' and method 'onClick'");
    target.tx_list = Utils.castView(view, R.id.tx_list, "field 'tx_list'", RelativeLayout.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ye_money is display-only, so it gets no listener and no View field.
    target.ye_money = Utils.findRequiredViewAsType(source, R.id.ye_money, "field 'ye_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ye_tx, "field 'ye_tx' and method 'onClick'");
    target.ye_tx = Utils.castView(view, R.id.ye_tx, "field 'ye_tx'", RelativeLayout.class);
    view7f0906c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ye_pay, "field 'ye_pay' and method 'onClick'");
    target.ye_pay = Utils.castView(view, R.id.ye_pay, "field 'ye_pay'", RelativeLayout.class);
    view7f0906c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_list, "field 'pay_list' and method 'onClick'");
    target.pay_list = Utils.castView(view, R.id.pay_list, "field 'pay_list'", RelativeLayout.class);
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ye_list, "field 'ye_list' and method 'onClick'");
    target.ye_list = Utils.castView(view, R.id.ye_list, "field 'ye_list'", RelativeLayout.class);
    view7f0906c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two panels toggled in initData are plain lookups with no click handling.
    target.yongjin_r = Utils.findRequiredViewAsType(source, R.id.yongjin_r, "field 'yongjin_r'", RelativeLayout.class);
    target.yue_r = Utils.findRequiredViewAsType(source, R.id.yue_r, "field 'yue_r'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyListNewActivity target = this.target;
    // Guards against unbinding twice. The target is read into a local first so the field can be
    // cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first. Then each kept view loses its listener, so the anonymous
    // listener no longer holds the activity through the captured target.
    target.yj_money = null;
    target.yj_tx = null;
    target.yj_to_ye = null;
    target.yj_list = null;
    target.tx_list = null;
    target.ye_money = null;
    target.ye_tx = null;
    target.ye_pay = null;
    target.pay_list = null;
    target.ye_list = null;
    target.yongjin_r = null;
    target.yue_r = null;

    view7f0906d2.setOnClickListener(null);
    view7f0906d2 = null;
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f0906c6.setOnClickListener(null);
    view7f0906c6 = null;
    view7f0906c4.setOnClickListener(null);
    view7f0906c4 = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
  }
}
