/*
 * Fills OrderFragment's list, refresh layout and empty-state view from its inflated layout. It
 * throws if any of the three ids is missing or has another type. unbind nulls the same fields and
 * forgets the fragment, so a second unbind throws IllegalStateException.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
        target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
        target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the fields are nulled.
        this.target = null;

        target.followRv = null;
        target.followRefresh = null;
        target.nothing = null;
    }
}
