/*
 * Binds three views of an ExamineSimpleActivity to its fields and sends clicks on the sp_btn view
 * to the activity's onClick. The one-argument constructor searches the window's decor view, and
 * unbind reverses both steps. Unbind may run only once, because the target is cleared on the first
 * call.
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

public class ExamineSimpleActivity_ViewBinding implements Unbinder {
  private ExamineSimpleActivity target;

  /**
   * The clicked view is kept apart from target.sp_btn so unbind can still detach its listener
   * after the target's fields have been nulled.
   */
  private View spBtnView;

  @UiThread
  public ExamineSimpleActivity_ViewBinding(ExamineSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineSimpleActivity_ViewBinding(final ExamineSimpleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.sp_img = Utils.findRequiredViewAsType(source, R.id.sp_img, "field 'sp_img'", ImageView.class);
    target.sp_text = Utils.findRequiredViewAsType(source, R.id.sp_text, "field 'sp_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sp_btn, "field 'sp_btn' and method 'onClick'");
    target.sp_btn = Utils.castView(view, R.id.sp_btn, "field 'sp_btn'", RelativeLayout.class);
    spBtnView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the current click has
    // been dispatched.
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
    ExamineSimpleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_img = null;
    target.sp_text = null;
    target.sp_btn = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener.
    spBtnView.setOnClickListener(null);
    spBtnView = null;
  }
}
