/*
 * Finds GiveActivity's save button, two inputs and two text views under the given root and stores
 * them in its fields. Clicks on save are forwarded to GiveActivity.onClick. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls those fields and detaches the
 * listener, and it may be called only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class GiveActivity_ViewBinding implements Unbinder {
  private GiveActivity target;

  /**
   * saveView keeps its own reference to the button so unbind can detach the listener after
   * target.save is nulled.
   */
  private View saveView;

  @UiThread
  public GiveActivity_ViewBinding(GiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveActivity_ViewBinding(final GiveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id throws, and the message names both the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so GiveActivity.onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.edit_money2 = Utils.findRequiredViewAsType(source, R.id.edit_money2, "field 'edit_money2'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.sxf = Utils.findRequiredViewAsType(source, R.id.sxf, "field 'sxf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.edit_money = null;
    target.edit_money2 = null;
    target.money = null;
    target.sxf = null;

    // Detaching the listener drops the button's reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
