/*
 * Connects ShopSortFragment's two @BindView fields to views in the inflated layout and sets them
 * back to null on unbind.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSortFragment_ViewBinding implements Unbinder {
  private ShopSortFragment target;

  /**
   * Each view is looked up by id and must exist with the expected type, or the lookup fails.
   */
  @UiThread
  public ShopSortFragment_ViewBinding(ShopSortFragment target, View source) {
    this.target = target;

    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    ShopSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRefresh = null;
    target.followRv = null;
  }
}
