/*
 * Looks up each view the activity needs by id within a root view, assigns them to the activity's
 * fields, and sends clicks on the cancel button and the clear icon to the activity's onClick
 * through a debouncing listener. unbind clears those fields and detaches the listeners, and it can
 * run only once.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainSearchShopActivity_ViewBinding implements Unbinder {
  private MainSearchShopActivity target;

  /**
   * Kept so unbind can remove the click listener from the cancel view.
   */
  private View view7f0901a6;

  private View view7f0904dd;

  @UiThread
  public MainSearchShopActivity_ViewBinding(MainSearchShopActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSearchShopActivity_ViewBinding(final MainSearchShopActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type; the message
    // names the field.
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_icon_close_search, "field 's_icon_close_search' and method 'onClick'");
    target.s_icon_close_search = Utils.castView(view, R.id.s_icon_close_search, "field 's_icon_close_search'", ImageView.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.like_mother = Utils.findRequiredViewAsType(source, R.id.like_mother, "field 'like_mother'", MyLinearLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchShopActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_editText = null;
    target.cancel = null;
    target.s_icon_close_search = null;
    target.like_mother = null;
    target.followRefresh = null;
    target.followRv = null;
    target.nothing = null;

    // Detaching the listeners stops the views from calling back into the released activity.
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
