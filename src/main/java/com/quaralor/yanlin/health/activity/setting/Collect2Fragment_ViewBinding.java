/*
 * Fills Collect2Fragment's RecyclerView, refresh layout and empty placeholder fields from the
 * given root view. Each lookup requires the view to exist with the expected type. unbind clears
 * those three fields and can run only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Collect2Fragment_ViewBinding implements Unbinder {
  private Collect2Fragment target;

  @UiThread
  public Collect2Fragment_ViewBinding(Collect2Fragment target, View source) {
    this.target = target;

    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Collect2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes the check above reject a repeated
    // unbind with IllegalStateException.
    this.target = null;

    target.followRv = null;
    target.followRefresh = null;
    target.nothing = null;
  }
}
