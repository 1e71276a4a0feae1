/*
 * Wires ContractActivity's annotated fields to the views found under a source view. It sends
 * clicks on choose, save, sfz_z, sfz_f and clear to target.onClick through
 * DebouncingOnClickListener. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind nulls the target's bound fields and works only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ContractActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ContractActivity target;

  private View chooseView;

  private View saveView;

  private View sfzZView;

  private View sfzFView;

  private View clearView;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and the message names the field.
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    // choose is both a field and a click target, so the view is found once, cast for the field and
    // kept in chooseView.
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", LinearLayout.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choose_img = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'choose_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz_z, "field 'sfz_z' and method 'onClick'");
    target.sfz_z = Utils.castView(view, R.id.sfz_z, "field 'sfz_z'", RelativeLayout.class);
    sfzZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz_f, "field 'sfz_f' and method 'onClick'");
    target.sfz_f = Utils.castView(view, R.id.sfz_f, "field 'sfz_f'", RelativeLayout.class);
    sfzFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qm_bg = Utils.findRequiredViewAsType(source, R.id.qm_bg, "field 'qm_bg'", RelativeLayout.class);
    target.sfz_z_img = Utils.findRequiredViewAsType(source, R.id.sfz_z_img, "field 'sfz_z_img'", ImageView.class);
    target.sfz_f_img = Utils.findRequiredViewAsType(source, R.id.sfz_f_img, "field 'sfz_f_img'", ImageView.class);
    // clear has no field, only the click handler; the view is kept in clearView so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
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
    ContractActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userId = null;
    target.idcard = null;
    target.choose = null;
    target.choose_img = null;
    target.save = null;
    target.sfz_z = null;
    target.sfz_f = null;
    target.qm_bg = null;
    target.sfz_z_img = null;
    target.sfz_f_img = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that point back to
    // the activity.
    chooseView.setOnClickListener(null);
    chooseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    sfzZView.setOnClickListener(null);
    sfzZView = null;
    sfzFView.setOnClickListener(null);
    sfzFView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
