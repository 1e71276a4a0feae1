/*
 * Binds MoneyListJfActivity's views from a root view: one text field and two clickable rows, and
 * each row's tap is sent to the activity's onClick. The two clickable rows are also kept in this
 * class so that unbind can detach their listeners and drop every reference to the activity and its
 * views.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class MoneyListJfActivity_ViewBinding implements Unbinder {
  private MoneyListJfActivity target;

  private View view7f090704;

  private View view7f090341;

  @UiThread
  public MoneyListJfActivity_ViewBinding(MoneyListJfActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyListJfActivity_ViewBinding(final MoneyListJfActivity target, View source) {
    this.target = target;

    View view;
    target.jf_money = Utils.findRequiredViewAsType(source, R.id.jf_money, "field 'jf_money'", TextView.class);
    // A missing id, or a view of the wrong class in castView, makes binding throw at once instead
    // of failing later on first use.
    view = Utils.findRequiredView(source, R.id.zz_tx, "field 'zz_tx' and method 'onClick'");
    target.zz_tx = Utils.castView(view, R.id.zz_tx, "field 'zz_tx'", RelativeLayout.class);
    view7f090704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_list, "field 'jf_list' and method 'onClick'");
    target.jf_list = Utils.castView(view, R.id.jf_list, "field 'jf_list'", RelativeLayout.class);
    view7f090341 = view;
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
    MoneyListJfActivity target = this.target;
    // A second call to unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jf_money = null;
    target.zz_tx = null;
    target.jf_list = null;

    view7f090704.setOnClickListener(null);
    view7f090704 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
  }
}
