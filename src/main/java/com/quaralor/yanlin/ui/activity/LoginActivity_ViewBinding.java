/*
 * ButterKnife binding for LoginActivity: the constructor looks up each annotated view under the
 * given root, assigns it to the matching activity field, and gives the five clickable views a
 * debouncing listener that forwards to onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.quaralor.yanlin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to detect a second call.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View commitClickView;
  private View qqClickView;
  private View wxClickView;
  private View forgetClickView;
  private View regClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception that names the field if the id is missing
    // from the layout or has the wrong view type.
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'mBodyLayout'", LinearLayout.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_login_commit, "field 'mCommitView'", Button.class);
    commitClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current click has been
    // dispatched, so a double tap on commit does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBlankView = Utils.findRequiredView(source, R.id.v_login_blank, "field 'mBlankView'");
    target.mOtherView = Utils.findRequiredView(source, R.id.ll_login_other, "field 'mOtherView'");
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mQQView' and method 'onClick'");
    target.mQQView = view;
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mWeChatView' and method 'onClick'");
    target.mWeChatView = view;
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.c, "field 'back_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    forgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_reg, "method 'onClick'");
    regClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBodyLayout = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mCommitView = null;
    target.mBlankView = null;
    target.mOtherView = null;
    target.mQQView = null;
    target.mWeChatView = null;
    target.back_icon = null;

    // Listeners are removed so that the views no longer hold references to the activity through
    // the anonymous listener classes.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    regClickView.setOnClickListener(null);
    regClickView = null;
  }
}
