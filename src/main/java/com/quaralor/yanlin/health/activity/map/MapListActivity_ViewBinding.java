/*
 * Connects MapListActivity to its layout: all five view fields are looked up by ID in a root view,
 * and clicks on back go to the activity's onClick through a debouncing listener. The back view is
 * also kept in backView so unbind can remove its listener. unbind nulls every bound field and that
 * listener.
 */
package com.quaralor.yanlin.health.activity.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class MapListActivity_ViewBinding implements Unbinder {
  private MapListActivity target;

  private View backView;

  @UiThread
  public MapListActivity_ViewBinding(MapListActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapListActivity_ViewBinding(final MapListActivity target, View source) {
    this.target = target;

    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    View view;
    // Back is both a field and a click target. It is found once and then cast, and castView throws
    // if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", TextView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.search_l = Utils.findRequiredViewAsType(source, R.id.search_l, "field 'search_l'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapListActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.followRv = null;
    target.back = null;
    target.search_editText = null;
    target.nothing = null;
    target.search_l = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
