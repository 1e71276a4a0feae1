/*
 * Wires ShopFragment's cart views, tab indicator and ViewPager from its inflated layout. Clicks on
 * shopcar and search_l are routed to the fragment's onClick. Each required lookup throws if the id
 * is absent or of the wrong type. The two clickable views are kept in fields so unbind can detach
 * their listeners as well as null the fragment's fields; unbind works once and throws on a second
 * call.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    private View shopcarClickView;
    private View searchLClickView;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        target.shopcar_img = Utils.findRequiredViewAsType(source, R.id.shopcar_img, "field 'shopcar_img'", ImageView.class);
        target.shopcar_b = Utils.findRequiredViewAsType(source, R.id.shopcar_b, "field 'shopcar_b'", RelativeLayout.class);
        // One local is reused for both clickable views: each is looked up untyped, cast into its
        // field, then given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.shopcar, "field 'shopcar' and method 'onClick'");
        target.shopcar = Utils.castView(view, R.id.shopcar, "field 'shopcar'", RelativeLayout.class);
        shopcarClickView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_l, "field 'search_l' and method 'onClick'");
        target.search_l = Utils.castView(view, R.id.search_l, "field 'search_l'", LinearLayout.class);
        searchLClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopcar_img = null;
        target.shopcar_b = null;
        target.shopcar = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.search_l = null;

        // Removing the listeners releases the anonymous listeners, which capture target.
        shopcarClickView.setOnClickListener(null);
        shopcarClickView = null;
        searchLClickView.setOnClickListener(null);
        searchLClickView = null;
    }
}
