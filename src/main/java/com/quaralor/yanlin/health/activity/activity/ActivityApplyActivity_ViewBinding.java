/*
 * Connects ActivityApplyActivity's annotated fields and its save click handler to the views in its
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. save also gets a click listener that forwards to target.onClick. unbind reverses
 * this: it nulls every field, removes the listener and may run only once.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ActivityApplyActivity_ViewBinding implements Unbinder {
  private ActivityApplyActivity target;

  private View saveView;

  @UiThread
  public ActivityApplyActivity_ViewBinding(ActivityApplyActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyActivity_ViewBinding(final ActivityApplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    // The debouncing listener suppresses rapid repeat clicks, which limits duplicate sign-up
    // requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.right = null;
    target.date = null;
    target.name = null;
    target.phone = null;
    target.number = null;

    // Removing the listener drops the reference to the activity held by the anonymous click
    // handler.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
