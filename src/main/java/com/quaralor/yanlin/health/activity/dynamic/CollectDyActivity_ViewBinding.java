/*
 * Connects CollectDyActivity's list and pull-to-refresh fields to views in its layout, and nulls
 * them again on unbind; unbind may run only once, and a second call throws.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectDyActivity_ViewBinding implements Unbinder {
  private CollectDyActivity target;

  @UiThread
  public CollectDyActivity_ViewBinding(CollectDyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDyActivity_ViewBinding(CollectDyActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class makes the binding
    // fail at once.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.followRefresh = null;
  }
}
