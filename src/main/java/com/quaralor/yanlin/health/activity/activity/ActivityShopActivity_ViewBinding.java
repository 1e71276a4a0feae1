/*
 * Looks up ActivityShopActivity's annotated view fields by id under the given root, which defaults
 * to the window's decor view. Clicks on the add view are routed to target.onClick through a
 * debouncing listener. unbind nulls those fields and detaches that click listener; calling it a
 * second time throws.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityShopActivity_ViewBinding implements Unbinder {
  private ActivityShopActivity target;

  private View add;

  @UiThread
  public ActivityShopActivity_ViewBinding(ActivityShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShopActivity_ViewBinding(final ActivityShopActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout or the view has the wrong
    // type, so the layout must contain every bound id.
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RelativeLayout.class);
    // Keeps the raw add view so unbind can still detach its listener after target.add has been
    // cleared.
    add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.followRv = null;
    target.add = null;
    target.nothing = null;
    target.followRefresh = null;
    target.titlebar = null;

    // Removing the listener stops later clicks from calling onClick on an activity whose fields
    // are already null.
    add.setOnClickListener(null);
    add = null;
  }
}
