/*
 * Binds CheckHtActivity's img field to the ImageView with id img and throws if that view is
 * missing or of another type. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class CheckHtActivity_ViewBinding implements Unbinder {
  private CheckHtActivity target;

  @UiThread
  public CheckHtActivity_ViewBinding(CheckHtActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHtActivity_ViewBinding(CheckHtActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckHtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
