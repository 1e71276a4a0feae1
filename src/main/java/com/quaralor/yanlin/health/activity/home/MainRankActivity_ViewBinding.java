/*
 * Connects MainRankActivity to its layout. It fills the fourteen view fields the activity declares
 * and attaches a debounced listener to eight views: the get button, back, history and the five
 * period tabs. Each listener forwards to the activity's onClick. Only get is both stored in a
 * field and clickable; the other seven are click targets only, so their references live solely
 * here until unbind detaches them.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

/**
 * target is nulled by unbind and marks the binding as cleared. The eight View fields hold the
 * views that carry listeners.
 */
public class MainRankActivity_ViewBinding implements Unbinder {
  private MainRankActivity target;

  private View getView;

  private View backView;

  private View riView;

  private View zhouView;

  private View yueView;

  private View jiView;

  private View nianView;

  private View historyView;

  /**
   * Looks ids up in the decor view, so setContentView must have run first.
   */
  @UiThread
  public MainRankActivity_ViewBinding(MainRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order. The first missing or wrongly typed id throws IllegalStateException
   * and leaves the later fields unset.
   */
  @UiThread
  public MainRankActivity_ViewBinding(final MainRankActivity target, View source) {
    this.target = target;

    View view;
    target.ri_t = Utils.findRequiredViewAsType(source, R.id.ri_t, "field 'ri_t'", TextView.class);
    target.ri_xia = Utils.findRequiredViewAsType(source, R.id.ri_xia, "field 'ri_xia'", RelativeLayout.class);
    target.zhou_t = Utils.findRequiredViewAsType(source, R.id.zhou_t, "field 'zhou_t'", TextView.class);
    target.zhou_xia = Utils.findRequiredViewAsType(source, R.id.zhou_xia, "field 'zhou_xia'", RelativeLayout.class);
    target.yue_t = Utils.findRequiredViewAsType(source, R.id.yue_t, "field 'yue_t'", TextView.class);
    target.yue_xia = Utils.findRequiredViewAsType(source, R.id.yue_xia, "field 'yue_xia'", RelativeLayout.class);
    target.ji_t = Utils.findRequiredViewAsType(source, R.id.ji_t, "field 'ji_t'", TextView.class);
    target.ji_xia = Utils.findRequiredViewAsType(source, R.id.ji_xia, "field 'ji_xia'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.get, "field 'get' and method 'onClick'");
    target.get = Utils.castView(view, R.id.get, "field 'get'", RelativeLayout.class);
    getView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.get_t = Utils.findRequiredViewAsType(source, R.id.get_t, "field 'get_t'", TextView.class);
    target.nian_t = Utils.findRequiredViewAsType(source, R.id.nian_t, "field 'nian_t'", TextView.class);
    target.nian_xia = Utils.findRequiredViewAsType(source, R.id.nian_xia, "field 'nian_xia'", RelativeLayout.class);
    // The field rw_mother maps to R.id.mother, not to an id of the same name.
    target.rw_mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'rw_mother'", LinearLayout.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    // back, the five tabs and history have no field in the activity; the lookup message names only
    // the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_r, "method 'onClick'");
    riView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhou_r, "method 'onClick'");
    zhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_r, "method 'onClick'");
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ji_r, "method 'onClick'");
    jiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nian_r, "method 'onClick'");
    nianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ri_t = null;
    target.ri_xia = null;
    target.zhou_t = null;
    target.zhou_xia = null;
    target.yue_t = null;
    target.yue_xia = null;
    target.ji_t = null;
    target.ji_xia = null;
    target.get = null;
    target.get_t = null;
    target.nian_t = null;
    target.nian_xia = null;
    target.rw_mother = null;
    target.rule = null;

    // Listeners are removed after the fields are cleared. Each listener captures the activity, so
    // detaching them stops these views from holding it.
    getView.setOnClickListener(null);
    getView = null;
    backView.setOnClickListener(null);
    backView = null;
    riView.setOnClickListener(null);
    riView = null;
    zhouView.setOnClickListener(null);
    zhouView = null;
    yueView.setOnClickListener(null);
    yueView = null;
    jiView.setOnClickListener(null);
    jiView = null;
    nianView.setOnClickListener(null);
    nianView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
