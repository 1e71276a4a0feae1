/*
 * Binds MoneyTxFragment's followRefresh and followRv fields from the given root view, throwing if
 * either id is missing or has the wrong type, and clears both fields in unbind. The null check on
 * target makes a second unbind throw instead of silently doing nothing.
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

public class MoneyTxFragment_ViewBinding implements Unbinder {
  private MoneyTxFragment target;

  @UiThread
  public MoneyTxFragment_ViewBinding(MoneyTxFragment target, View source) {
    this.target = target;

    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRefresh = null;
    target.followRv = null;
  }
}
