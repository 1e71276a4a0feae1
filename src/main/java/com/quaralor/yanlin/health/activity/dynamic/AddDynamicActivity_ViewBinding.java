/*
 * Binds AddDynamicActivity's views: it finds save, title, mother and addimg in the given root and
 * assigns them to the activity's fields, and sends taps on save and addimg to the activity's
 * onClick. unbind reverses all of this.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class AddDynamicActivity_ViewBinding implements Unbinder {
  private AddDynamicActivity target;

  private View saveClickView;

  private View addimgClickView;

  @UiThread
  public AddDynamicActivity_ViewBinding(AddDynamicActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveClickView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addimg, "field 'addimg' and method 'onClick'");
    target.addimg = Utils.castView(view, R.id.addimg, "field 'addimg'", ImageView.class);
    addimgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDynamicActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.title = null;
    target.mother = null;
    target.addimg = null;

    // The listeners are detached so these views no longer reach the activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    addimgClickView.setOnClickListener(null);
    addimgClickView = null;
  }
}
