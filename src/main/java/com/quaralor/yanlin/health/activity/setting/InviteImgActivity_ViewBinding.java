/*
 * Wires an InviteImgActivity to its layout: the constructor looks up five required views by id and
 * stores them in the activity's fields. Clicks on back and next go to the activity's onClick
 * through debouncing listeners. unbind undoes this by clearing those fields and listeners, and it
 * can succeed only once per binding.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class InviteImgActivity_ViewBinding implements Unbinder {
  private InviteImgActivity target;

  private View view2131296564;

  private View view2131297294;

  @UiThread
  public InviteImgActivity_ViewBinding(InviteImgActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set;
    // each lookup is required and fails otherwise.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteImgActivity_ViewBinding(final InviteImgActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The view is kept here so unbind can later detach its click listener.
    view2131296564 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.qr = Utils.findRequiredViewAsType(source, R.id.qr, "field 'qr'", ImageView.class);
    target.yqm = Utils.findRequiredViewAsType(source, R.id.yqm, "field 'yqm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", RelativeLayout.class);
    view2131297294 = view;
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
    InviteImgActivity target = this.target;
    // target is read and then nulled first, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.img = null;
    target.qr = null;
    target.yqm = null;
    target.next = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
