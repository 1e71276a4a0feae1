/*
 * Binds the settings screen's views to fields of SettingNewActivity and routes taps on most of
 * them to its single onClick method, then undoes all of that in unbind. The constructor looks each
 * view up by id in the source hierarchy, casts it to the field's widget type and stores it on the
 * target. Clickable views are also kept in this object's own View fields so that unbind can detach
 * their listeners. Every tap passes the tapped view to onClick, which must branch on its id. A
 * second call to unbind throws; after the first, the target's bound fields are all null.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class SettingNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here is how unbind detects a second
   * call.
   */
  private SettingNewActivity target;

  /**
   * Kept only so unbind can remove the click listeners. These eleven views are the ones wired to
   * onClick, while zfb, zfb_img and code are bound as fields without a listener.
   */
  private View saveView;
  private View jifenRView;
  private View shopHeadView;
  private View nameView;
  private View truenameView;
  private View phoneView;
  private View zfbRView;
  private View passwordView;
  private View paypasswordView;
  private View yinsiView;
  private View yonghuView;

  @UiThread
  public SettingNewActivity_ViewBinding(SettingNewActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNewActivity_ViewBinding(final SettingNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and uses the description string in its
    // message. castView then throws if the view is not a RelativeLayout. Either failure stops
    // binding of every later field.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach the target's onClick,
    // which receives the tapped view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_r, "field 'jifen_r' and method 'onClick'");
    target.jifen_r = Utils.castView(view, R.id.jifen_r, "field 'jifen_r'", LinearLayout.class);
    jifenRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_head, "field 'shop_head' and method 'onClick'");
    target.shop_head = Utils.castView(view, R.id.shop_head, "field 'shop_head'", ImageView.class);
    shopHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.truename, "field 'truename' and method 'onClick'");
    target.truename = Utils.castView(view, R.id.truename, "field 'truename'", TextView.class);
    truenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups find and cast in one call and attach no listener, so there is no saved view
    // for unbind to clean up.
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", TextView.class);
    target.zfb_img = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfb_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_r, "field 'zfb_r' and method 'onClick'");
    target.zfb_r = Utils.castView(view, R.id.zfb_r, "field 'zfb_r'", LinearLayout.class);
    zfbRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onClick'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", LinearLayout.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paypassword, "field 'paypassword' and method 'onClick'");
    target.paypassword = Utils.castView(view, R.id.paypassword, "field 'paypassword'", LinearLayout.class);
    paypasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onClick'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", LinearLayout.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghu, "field 'yonghu' and method 'onClick'");
    target.yonghu = Utils.castView(view, R.id.yonghu, "field 'yonghu'", LinearLayout.class);
    yonghuView = view;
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
    SettingNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails the check above.
    this.target = null;

    // Nulling the target's fields drops the activity's view references; code that reads these
    // fields after unbind sees null.
    target.save = null;
    target.jifen_r = null;
    target.shop_head = null;
    target.name = null;
    target.truename = null;
    target.phone = null;
    target.zfb = null;
    target.zfb_img = null;
    target.zfb_r = null;
    target.code = null;
    target.password = null;
    target.paypassword = null;
    target.yinsi = null;
    target.yonghu = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the views
    // no longer hold on to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    jifenRView.setOnClickListener(null);
    jifenRView = null;
    shopHeadView.setOnClickListener(null);
    shopHeadView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    truenameView.setOnClickListener(null);
    truenameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    zfbRView.setOnClickListener(null);
    zfbRView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    paypasswordView.setOnClickListener(null);
    paypasswordView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    yonghuView.setOnClickListener(null);
    yonghuView = null;
  }
}
