/*
 * Binds MyDynamicActivity's view fields to views found by id and sends clicks on four views to the
 * activity's single onClick. The constructor looks up each view under the source view and fails if
 * a view is missing or of the wrong type. It keeps the four clickable views so that unbind can
 * detach their listeners later. unbind must run once, after construction. It nulls the target's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  /**
   * The four clickable views are held only so unbind can clear their listeners. Each is set in the
   * constructor and nulled in unbind.
   */
  private View view7f0c01b4;

  private View view7f0c0161;

  private View view7f0c0107;

  private View view7f0c01b7;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only feeds that error message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    target.dt_num = Utils.findRequiredViewAsType(source, R.id.dt_num, "field 'dt_num'", TextView.class);
    // dz_r is both a field and a click target, so it is looked up once as a View and then cast,
    // and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.dz_r, "field 'dz_r' and method 'onClick'");
    target.dz_r = Utils.castView(view, R.id.dz_r, "field 'dz_r'", LinearLayout.class);
    view7f0c01b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four targets call the same onClick, which must tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_r, "field 'pl_r' and method 'onClick'");
    target.pl_r = Utils.castView(view, R.id.pl_r, "field 'pl_r'", LinearLayout.class);
    view7f0c0161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dz_num = Utils.findRequiredViewAsType(source, R.id.dz_num, "field 'dz_num'", TextView.class);
    target.pl_num = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'pl_num'", TextView.class);
    target.sc_num = Utils.findRequiredViewAsType(source, R.id.sc_num, "field 'sc_num'", TextView.class);
    // back has no field, only a click handler, so the listener's view is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0c0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_r, "method 'onClick'");
    view7f0c01b7 = view;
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
    MyDynamicActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.content = null;
    target.followRv = null;
    target.followRefresh = null;
    target.dt_num = null;
    target.dz_r = null;
    target.pl_r = null;
    target.dz_num = null;
    target.pl_num = null;
    target.sc_num = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    view7f0c01b4.setOnClickListener(null);
    view7f0c01b4 = null;
    view7f0c0161.setOnClickListener(null);
    view7f0c0161 = null;
    view7f0c0107.setOnClickListener(null);
    view7f0c0107 = null;
    view7f0c01b7.setOnClickListener(null);
    view7f0c01b7 = null;
  }
}
