/*
 * Binds the three views OrderShopListActivity uses by looking them up by id in a given root view
 * and storing them in its fields; unbind clears them again.
 */
package com.quaralor.yanlin.health.activity.map;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderShopListActivity_ViewBinding implements Unbinder {
  private OrderShopListActivity target;

  @UiThread
  public OrderShopListActivity_ViewBinding(OrderShopListActivity target) {
    // When no root is given, the search uses the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderShopListActivity_ViewBinding(OrderShopListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopListActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.followRefresh = null;
    target.nothing = null;
  }
}
