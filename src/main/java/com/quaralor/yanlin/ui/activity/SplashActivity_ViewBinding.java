/*
 * Connects SplashActivity's four view fields to the views in its layout: the constructor looks
 * each one up under the root, typed as ImageView only for the icon, and unbind clears all four
 * fields and may run only once.
 */
package com.quaralor.yanlin.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Three of these are kept as plain View because only their visibility or animation is used.
    target.mImageView = Utils.findRequiredView(source, R.id.iv_splash_bg, "field 'mImageView'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.iv_splash_icon, "field 'mIconView'", ImageView.class);
    target.mNameView = Utils.findRequiredView(source, R.id.iv_splash_name, "field 'mNameView'");
    target.mDebugView = Utils.findRequiredView(source, R.id.tv_splash_debug, "field 'mDebugView'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mIconView = null;
    target.mNameView = null;
    target.mDebugView = null;
  }
}
