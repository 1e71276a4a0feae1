/*
 * Binds NewsListActivity's followRv and titlebar fields to views in its layout, searching the
 * window's decor view by default and failing if either view is missing or of another type. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRv = null;
    target.titlebar = null;
  }
}
