/*
 * Connects DyGoodActivity's title bar, list and refresh layout to views in its layout, and nulls
 * them on unbind, which may run only once.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DyGoodActivity_ViewBinding implements Unbinder {
  private DyGoodActivity target;

  @UiThread
  public DyGoodActivity_ViewBinding(DyGoodActivity target) {
    // The decor view is the search root, so the content view has to be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyGoodActivity_ViewBinding(DyGoodActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of another class fails the
    // binding immediately.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyGoodActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.followRv = null;
    target.followRefresh = null;
  }
}
