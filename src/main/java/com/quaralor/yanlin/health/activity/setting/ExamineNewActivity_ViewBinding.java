/*
 * Binds ExamineNewActivity's three entry layouts and routes their clicks to its onClick. Each view
 * is looked up and cast, stored both in the activity field and in a private field here, and given
 * a listener that forwards the clicked view. unbind clears the target and the activity fields,
 * then detaches each listener through the private references; a second call throws
 * IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ExamineNewActivity_ViewBinding implements Unbinder {
  private ExamineNewActivity target;

  /**
   * Kept here so unbind can still reach the salesman entry to remove its listener after the
   * activity field is nulled.
   */
  private View view7f0904e2;

  private View view7f09054a;

  private View view7f090109;

  @UiThread
  public ExamineNewActivity_ViewBinding(ExamineNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineNewActivity_ViewBinding(final ExamineNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.salesman_r, "field 'salesman_r' and method 'onClick'");
    target.salesman_r = Utils.castView(view, R.id.salesman_r, "field 'salesman_r'", LinearLayout.class);
    view7f0904e2 = view;
    // DebouncingOnClickListener calls doClick and ignores further clicks that arrive straight
    // after, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_r, "field 'shop_r' and method 'onClick'");
    target.shop_r = Utils.castView(view, R.id.shop_r, "field 'shop_r'", LinearLayout.class);
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaman_r, "field 'areaman_r' and method 'onClick'");
    target.areaman_r = Utils.castView(view, R.id.areaman_r, "field 'areaman_r'", LinearLayout.class);
    view7f090109 = view;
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
    ExamineNewActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesman_r = null;
    target.shop_r = null;
    target.areaman_r = null;

    // Listeners are removed through the saved views because the activity fields were just nulled.
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
