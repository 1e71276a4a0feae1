/*
 * Connects RegisterActivity's fields and click handler to the views in its layout. The constructor
 * looks up each required view under the given root, assigns it to the matching field and, for the
 * countdown, commit, login and back views, installs a listener that forwards the click to
 * RegisterActivity.onClick. Those four views are kept so unbind can detach their listeners and
 * clear every field; unbind may run only once.
 */
package com.quaralor.yanlin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.quaralor.yanlin.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove it.
   */
  private View countdownClickView, commitClickView, loginClickView, backClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as root, so the views must already be in the activity's content
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field text when the id is absent
    // or of another type.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mPhoneView'", EditText.class);
    // The countdown view is both a field and a click target, so it is found once, then cast for
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_register_countdown, "field 'mCountdownView'", CountdownView.class);
    countdownClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick, which keeps a
    // double tap from firing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mCodeView'", EditText.class);
    target.mPasswordView1 = Utils.findRequiredViewAsType(source, R.id.et_register_password1, "field 'mPasswordView1'", EditText.class);
    target.mPasswordView2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'mPasswordView2'", EditText.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mUsername'", EditText.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCountdownView = null;
    target.mCodeView = null;
    target.mPasswordView1 = null;
    target.mPasswordView2 = null;
    target.mUsername = null;
    target.agent = null;
    target.mCommitView = null;
    target.login = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // listeners.
    countdownClickView.setOnClickListener(null);
    countdownClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
