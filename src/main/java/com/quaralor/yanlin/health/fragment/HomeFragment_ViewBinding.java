/*
 * Connects HomeFragment's fields and click handler to views in a given layout tree. The
 * constructor looks up each view by id, casts it, assigns it to the fragment and attaches a
 * debouncing listener that forwards clicks to target.onClick for ten ids. It keeps those ten views
 * so that unbind can detach the listeners and null the fragment's eight view fields in one pass.
 * unbind can succeed only once per instance.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.util.ScrollTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null as its "already cleared" marker.
   */
  private HomeFragment target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners. The type1–type7
   * views are referenced only here, not in the fragment.
   */
  private View viewSearchL;

  private View viewR3;

  private View viewScrollText;

  private View viewType1;

  private View viewType2;

  private View viewType3;

  private View viewType4;

  private View viewType5;

  private View viewType6;

  private View viewType7;

  /**
   * Must run on the UI thread. Every bound id must exist under source, since the findRequired
   * helpers fail when a view is missing; the string argument names the field or method for that
   * error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover2, "field 'scrollView'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_l, "field 'search_l' and method 'onClick'");
    // Views bound both as a field and for clicks are looked up once as plain Views, then cast, so
    // the same instance is stored and given a listener.
    target.search_l = Utils.castView(view, R.id.search_l, "field 'search_l'", LinearLayout.class);
    viewSearchL = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so quick
    // double taps do not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "field 'r3' and method 'onClick'");
    target.r3 = Utils.castView(view, R.id.r3, "field 'r3'", RelativeLayout.class);
    viewR3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollText, "field 'scrollText' and method 'onClick'");
    target.scrollText = Utils.castView(view, R.id.scrollText, "field 'scrollText'", ScrollTextView.class);
    viewScrollText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dq = Utils.findRequiredViewAsType(source, R.id.dq, "field 'dq'", TextView.class);
    target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
    // Views bound only for the click method are not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.type1, "method 'onClick'");
    viewType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "method 'onClick'");
    viewType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type3, "method 'onClick'");
    viewType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type4, "method 'onClick'");
    viewType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type5, "method 'onClick'");
    viewType5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type6, "method 'onClick'");
    viewType6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type7, "method 'onClick'");
    viewType7 = view;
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
    HomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the instance counts as unbound even if a later step fails.
    this.target = null;

    // After this point any fragment code that reads these fields gets null.
    target.mBanner = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.search_l = null;
    target.r3 = null;
    target.scrollText = null;
    target.dq = null;
    target.followRefresh = null;

    // Removing each listener stops the old views from calling into the fragment after unbinding.
    viewSearchL.setOnClickListener(null);
    viewSearchL = null;
    viewR3.setOnClickListener(null);
    viewR3 = null;
    viewScrollText.setOnClickListener(null);
    viewScrollText = null;
    viewType1.setOnClickListener(null);
    viewType1 = null;
    viewType2.setOnClickListener(null);
    viewType2 = null;
    viewType3.setOnClickListener(null);
    viewType3 = null;
    viewType4.setOnClickListener(null);
    viewType4 = null;
    viewType5.setOnClickListener(null);
    viewType5 = null;
    viewType6.setOnClickListener(null);
    viewType6 = null;
    viewType7.setOnClickListener(null);
    viewType7 = null;
  }
}
