/*
 * Binds the detail screen's views to its fields and routes clicks on the list, apply, edit, delete
 * and share views to the activity's single onClick. The constructor does all lookups once, and
 * unbind reverses them by nulling the fields and detaching every listener. The click views are
 * also kept in this object's own fields, because share has no field on the activity and unbind
 * needs each view to clear its listener.
 */
package com.quaralor.yanlin.health.activity.activity;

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

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View listBtnView;
  private View bmBtnView;
  private View editBtnView;
  private View delBtnView;
  private View shareBtnView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // With no root view given, lookups search the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, so every bound id must
    // exist in the layout.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img_mother = Utils.findRequiredViewAsType(source, R.id.img_mother, "field 'img_mother'", LinearLayout.class);
    target.top_img = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'top_img'", ImageView.class);
    View view;
    // Clickable views are found once, cast for the activity field, remembered locally for unbind,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'onClick'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", TextView.class);
    listBtnView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", RelativeLayout.class);
    bmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bm_btn_text = Utils.findRequiredViewAsType(source, R.id.bm_btn_text, "field 'bm_btn_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'edit_btn' and method 'onClick'");
    target.edit_btn = Utils.castView(view, R.id.edit_btn, "field 'edit_btn'", RelativeLayout.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", RelativeLayout.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share is bound only for its click, so it is looked up without being assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareBtnView = view;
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
    ActivityDetailActivity target = this.target;
    // Clearing works once; a second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields will hit null views.
    target.titlebar = null;
    target.title = null;
    target.date = null;
    target.type = null;
    target.name = null;
    target.num = null;
    target.address = null;
    target.content = null;
    target.img_mother = null;
    target.top_img = null;
    target.list = null;
    target.bm_btn = null;
    target.bm_btn_text = null;
    target.edit_btn = null;
    target.del_btn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    listBtnView.setOnClickListener(null);
    listBtnView = null;
    bmBtnView.setOnClickListener(null);
    bmBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
