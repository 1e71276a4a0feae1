/*
 * Wires PasswordForgetActivity's views to its fields with ButterKnife, and sends clicks on the
 * countdown, commit and back views to the activity's single onClick method. The constructor looks
 * each view up by id in the source view. It keeps the three clickable views so that unbind can
 * detach their listeners, and unbind then nulls the activity's fields. A binding is meant to be
 * used once: the constructor binds, and a second unbind throws.
 */
package com.quaralor.yanlin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;

public final class PasswordForgetActivity_ViewBinding implements Unbinder {
  private PasswordForgetActivity target;

  private View view7f0c01ed;

  private View view7f0c01f0;

  private View view7f0c0107;

  @UiThread
  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error that quotes the given field text when the id is
    // absent from the source or the view is not of the asked type.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_phone, "field 'mPhoneView'", EditText.class);
    // This view needs both a field and a click listener, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'mCountdownView'", CountdownView.class);
    view7f0c01ed = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_code, "field 'mCodeView'", EditText.class);
    target.mPassword1 = Utils.findRequiredViewAsType(source, R.id.et_register_password1, "field 'mPassword1'", EditText.class);
    target.mPassword2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'mPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_forget_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_password_forget_commit, "field 'mCommitView'", Button.class);
    view7f0c01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field and is held only in view7f0c0107, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0c0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // A null target doubles as the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCountdownView = null;
    target.mCodeView = null;
    target.mPassword1 = null;
    target.mPassword2 = null;
    target.mCommitView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0c01ed.setOnClickListener(null);
    view7f0c01ed = null;
    view7f0c01f0.setOnClickListener(null);
    view7f0c01f0 = null;
    view7f0c0107.setOnClickListener(null);
    view7f0c0107 = null;
  }
}
