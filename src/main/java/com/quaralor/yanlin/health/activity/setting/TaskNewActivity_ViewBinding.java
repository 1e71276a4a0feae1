/*
 * Binds TaskNewActivity's five display fields by id and sends taps on the back view to its
 * onClick, then clears both in unbind. The back view has no matching field, so it is held here
 * only so that unbind can remove its listener. A second call to unbind throws.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class TaskNewActivity_ViewBinding implements Unbinder {
  private TaskNewActivity target;

  private View backView;

  @UiThread
  public TaskNewActivity_ViewBinding(TaskNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskNewActivity_ViewBinding(final TaskNewActivity target, View source) {
    this.target = target;

    View view;
    target.zong_num = Utils.findRequiredViewAsType(source, R.id.zong_num, "field 'zong_num'", TextView.class);
    target.rw_num = Utils.findRequiredViewAsType(source, R.id.rw_num, "field 'rw_num'", TextView.class);
    target.lingqu_num = Utils.findRequiredViewAsType(source, R.id.lingqu_num, "field 'lingqu_num'", TextView.class);
    target.rw_mother = Utils.findRequiredViewAsType(source, R.id.rw_mother, "field 'rw_mother'", LinearLayout.class);
    target.rw_text = Utils.findRequiredViewAsType(source, R.id.rw_text, "field 'rw_text'", TextView.class);
    // The description names only the method because back is not bound to a field; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    TaskNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zong_num = null;
    target.rw_num = null;
    target.lingqu_num = null;
    target.rw_mother = null;
    target.rw_text = null;

    // Dropping the listener releases the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
