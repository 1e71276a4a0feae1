/*
 * Binds TaskActivity's num, head and mother fields by id from the activity's view hierarchy and
 * clears them again in unbind; no click listeners are attached.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type, so the layout
    // must contain all three views.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.head = null;
    target.mother = null;
  }
}
