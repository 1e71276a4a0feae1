/*
 * Looks up MyActivityActivity's list, empty placeholder and refresh layout fields by id under the
 * given root, which defaults to the window's decor view. The lookup fails if any id is missing or
 * has the wrong view type. unbind clears those three fields.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here, a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.followRv = null;
    target.nothing = null;
    target.followRefresh = null;
  }
}
