/*
 * Connects MoneyTypeListActivity's annotated fields to views found by id in a source view, and
 * sends clicks on the date and type views to the activity's onClick through debouncing listeners.
 * The two clickable views are kept so unbind can detach their listeners; unbind also nulls every
 * bound field and refuses a second call.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyTypeListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is what makes a repeated unbind throw.
   */
  private MoneyTypeListActivity target;

  /**
   * View bound to R.id.date, kept so unbind can remove its click listener.
   */
  private View view7f09020e;

  /**
   * View bound to R.id.type, kept for the same reason.
   */
  private View view7f090628;

  @UiThread
  public MoneyTypeListActivity_ViewBinding(MoneyTypeListActivity target) {
    // Uses the window's decor view as the source, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyTypeListActivity_ViewBinding(final MoneyTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the description string names
    // the field in that error.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The date view is looked up once and serves both as the date_r field and as the click source.
    view = Utils.findRequiredView(source, R.id.date, "field 'date_r' and method 'onClick'");
    target.date_r = Utils.castView(view, R.id.date, "field 'date_r'", RelativeLayout.class);
    view7f09020e = view;
    // Rapid repeat clicks are dropped; the clicked view is forwarded so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.date_t = Utils.findRequiredViewAsType(source, R.id.date_t, "field 'date_t'", TextView.class);
    target.type_t = Utils.findRequiredViewAsType(source, R.id.type_t, "field 'type_t'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type_r' and method 'onClick'");
    target.type_r = Utils.castView(view, R.id.type, "field 'type_r'", RelativeLayout.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.date_details = Utils.findRequiredViewAsType(source, R.id.date_details, "field 'date_details'", LinearLayout.class);
    target.money_details = Utils.findRequiredViewAsType(source, R.id.money_details, "field 'money_details'", RelativeLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.titlebar = null;
    target.date_r = null;
    target.date_t = null;
    target.type_t = null;
    target.type_r = null;
    target.num = null;
    target.money = null;
    target.date_details = null;
    target.money_details = null;
    target.followRefresh = null;

    // Detaching the anonymous listeners stops the views from keeping a reference to the activity
    // after unbind.
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
  }
}
