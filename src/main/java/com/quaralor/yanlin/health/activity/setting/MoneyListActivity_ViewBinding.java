/*
 * Binds MoneyListActivity's indicator, pager and balance label to their views, and forwards clicks
 * on tx_btn to the activity's onClick through a debouncing listener. unbind clears the three
 * fields and detaches that listener, and throws if called twice.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MoneyListActivity_ViewBinding implements Unbinder {
  private MoneyListActivity target;

  private View view2131297830;

  @UiThread
  public MoneyListActivity_ViewBinding(MoneyListActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyListActivity_ViewBinding(final MoneyListActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // tx_btn gets only a method binding and no activity field, so this binding's own reference is
    // what lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.tx_btn, "method 'onClick'");
    view2131297830 = view;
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
    MoneyListActivity target = this.target;
    // target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.money = null;

    // Detaching the listener drops its reference to the activity.
    view2131297830.setOnClickListener(null);
    view2131297830 = null;
  }
}
