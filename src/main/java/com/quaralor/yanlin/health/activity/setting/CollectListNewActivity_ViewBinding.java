/*
 * Binds CollectListNewActivity's indicator and pager fields to their views by id. A lookup throws
 * if its view is missing or has the wrong type. unbind clears both fields and may run only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectListNewActivity_ViewBinding implements Unbinder {
  private CollectListNewActivity target;

  @UiThread
  public CollectListNewActivity_ViewBinding(CollectListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListNewActivity_ViewBinding(CollectListNewActivity target, View source) {
    this.target = target;

    // Both lookups must succeed, or construction throws and neither field stays usable.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
