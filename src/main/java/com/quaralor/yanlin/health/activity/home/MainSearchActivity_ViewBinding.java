/*
 * Connects MainSearchActivity's bound fields to views found under a root view. Taps on the cancel
 * text and the close icon go to the activity's onClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {
  private MainSearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View cancelClickView;

  private View closeClickView;

  @UiThread
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // Without an explicit root, the window's decor view is searched, so every bound id must be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails at once, naming the
    // field.
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener lets the activity's onClick handle these taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_icon_close_search, "field 's_icon_close_search' and method 'onClick'");
    target.s_icon_close_search = Utils.castView(view, R.id.s_icon_close_search, "field 's_icon_close_search'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.like_mother = Utils.findRequiredViewAsType(source, R.id.like_mother, "field 'like_mother'", MyLinearLayout.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_editText = null;
    target.cancel = null;
    target.s_icon_close_search = null;
    target.like_mother = null;
    target.followRefresh = null;
    target.followRv = null;
    target.nothing = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
