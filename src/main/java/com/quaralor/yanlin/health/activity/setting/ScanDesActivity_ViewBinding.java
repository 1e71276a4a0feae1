/*
 * Binds ScanDesActivity's views to its fields by resource id and routes the save button's clicks
 * to its onClick. The one-argument constructor uses the window's decor view as the search root. A
 * required view that is missing or of the wrong type makes the lookup throw. unbind clears the
 * fields and the listener; a second call throws IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ScanDesActivity_ViewBinding implements Unbinder {
  private ScanDesActivity target;

  /**
   * Keeps the save button so unbind can detach its listener.
   */
  private View view2131297511;

  @UiThread
  public ScanDesActivity_ViewBinding(ScanDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDesActivity_ViewBinding(final ScanDesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297511 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap posts save only once.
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
    ScanDesActivity target = this.target;
    // target is set to null right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.num = null;
    target.name = null;
    target.phone = null;
    target.img = null;

    // Removing the listener stops the button from calling into the released activity.
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
  }
}
