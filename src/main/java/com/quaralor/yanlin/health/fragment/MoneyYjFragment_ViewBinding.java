/*
 * Binds MoneyYjFragment's refresh layout and RecyclerView from its inflated view into its fields,
 * and clears them on unbind. The constructor must run on the UI thread before the fragment uses
 * those fields. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.quaralor.yanlin.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyYjFragment_ViewBinding implements Unbinder {
    private MoneyYjFragment target;

    @UiThread
    public MoneyYjFragment_ViewBinding(MoneyYjFragment target, View source) {
        this.target = target;

        target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
        target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyYjFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followRefresh = null;
        target.followRv = null;
    }
}
