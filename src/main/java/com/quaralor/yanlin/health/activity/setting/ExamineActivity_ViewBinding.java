/*
 * Connects ExamineActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor binds against the window's decor view; the two-argument one looks
 * up each id under the given root and casts it, throwing if a view is missing or of the wrong
 * type. unbind releases the target first and then nulls every bound field; a second call throws
 * IllegalStateException.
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
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ExamineActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ExamineActivity target;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // The decor view is the window's root, so lookups cover the whole content; the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target, View source) {
    this.target = target;

    // The description string is used in the error message when the id is absent or the view is not
    // of the expected class.
    target.ex_img = Utils.findRequiredViewAsType(source, R.id.ex_img, "field 'ex_img'", ImageView.class);
    target.main_l = Utils.findRequiredViewAsType(source, R.id.main_l, "field 'main_l'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.name_t = Utils.findRequiredViewAsType(source, R.id.name_t, "field 'name_t'", TextView.class);
    target.phone_t = Utils.findRequiredViewAsType(source, R.id.phone_t, "field 'phone_t'", TextView.class);
    target.addr_t = Utils.findRequiredViewAsType(source, R.id.addr_t, "field 'addr_t'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", RelativeLayout.class);
    target.save_t = Utils.findRequiredViewAsType(source, R.id.save_t, "field 'save_t'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later use of these
    // fields throws NullPointerException.
    target.ex_img = null;
    target.main_l = null;
    target.title = null;
    target.name = null;
    target.phone = null;
    target.addr = null;
    target.name_t = null;
    target.phone_t = null;
    target.addr_t = null;
    target.date = null;
    target.start_date = null;
    target.nothing = null;
    target.mother = null;
    target.save = null;
    target.save_t = null;
  }
}
