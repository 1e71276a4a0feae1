/*
 * Finds IntegralListActivity's RecyclerView and refresh layout under the given root and nulls them
 * on unbind. The one-argument constructor uses the window's decor view as the root. No click
 * listeners are attached. Unbind may run only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of another type.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.followRefresh = null;
  }
}
