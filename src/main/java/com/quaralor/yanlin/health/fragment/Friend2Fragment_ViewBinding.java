/*
 * Wires a Friend2Fragment to its layout: the constructor finds each required view by id, casts it
 * into the fragment's fields and routes clicks on the add and search views to the fragment's
 * onClick, while unbind() reverses all of this. The binding keeps its own references to the two
 * clickable views so their listeners can be removed after the fragment's fields are cleared.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Friend2Fragment_ViewBinding implements Unbinder {
  private Friend2Fragment target;

  private View addView;

  private View searchView;

  @UiThread
  public Friend2Fragment_ViewBinding(final Friend2Fragment target, View source) {
    this.target = target;

    View view;
    target.shopcar_img = Utils.findRequiredViewAsType(source, R.id.shopcar_img, "field 'shopcar_img'", ImageView.class);
    // findRequiredView fails with this description if the id is missing, and castView fails if the
    // view is not a RelativeLayout; the raw view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RelativeLayout.class);
    addView = view;
    // DebouncingOnClickListener drops clicks arriving right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_l, "field 'search_l' and method 'onClick'");
    target.search_l = Utils.castView(view, R.id.search_l, "field 'search_l'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Friend2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcar_img = null;
    target.add = null;
    target.search_l = null;
    target.mBanner = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Clearing listeners stops a later click from calling onClick on a fragment whose views are
    // gone.
    addView.setOnClickListener(null);
    addView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
