/*
 * Binds UpdatePayPswActivity's six view fields by id and routes clicks on save and code_btn to the
 * activity's one onClick. The constructor keeps those two clickable views so unbind can detach
 * their listeners. unbind nulls the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;

public class UpdatePayPswActivity_ViewBinding implements Unbinder {
  private UpdatePayPswActivity target;

  /**
   * The two clickable views are held only so unbind can clear their listeners.
   */
  private View view7f0c0127;

  private View view7f0c01f8;

  @UiThread
  public UpdatePayPswActivity_ViewBinding(UpdatePayPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPswActivity_ViewBinding(final UpdatePayPswActivity target, View source) {
    this.target = target;

    View view;
    // save is both a field and a click target, so it is found once as a View, cast, and the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    view7f0c0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // code_btn must be a CountdownView, or the cast throws. Its clicks go to the same onClick as
    // save, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'onClick'");
    target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", CountdownView.class);
    view7f0c01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.phone = null;
    target.code = null;
    target.code_btn = null;
    target.password = null;
    target.password2 = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity.
    view7f0c0127.setOnClickListener(null);
    view7f0c0127 = null;
    view7f0c01f8.setOnClickListener(null);
    view7f0c01f8 = null;
  }
}
