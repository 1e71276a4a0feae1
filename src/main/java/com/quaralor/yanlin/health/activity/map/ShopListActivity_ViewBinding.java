/*
 * Binds ShopListActivity's list, refresh layout, search field and empty-state view by id from a
 * given root, and sends clicks on the back view to the activity's onClick. unbind reverses this:
 * it clears the fields, detaches the click listener and throws if called a second time.
 */
package com.quaralor.yanlin.health.activity.map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View backView;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // When no root is given, the activity window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", EditText.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that arrives too soon after one it has just handled,
    // and passes the others to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.followRefresh = null;
    target.search_editText = null;
    target.nothing = null;

    // Detaching the listener stops a later click from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
