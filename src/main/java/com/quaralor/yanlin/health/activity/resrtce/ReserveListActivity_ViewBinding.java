/*
 * Looks up the three views `ReserveListActivity` needs by id and stores them in its fields. It
 * fails if any is missing or has the wrong type, and `unbind` clears them again.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReserveListActivity_ViewBinding implements Unbinder {
    private ReserveListActivity target;

    @UiThread
    public ReserveListActivity_ViewBinding(ReserveListActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
        this.target = target;

        target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
        target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveListActivity target = this.target;
        // A second `unbind` call throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followRv = null;
        target.followRefresh = null;
        target.titlebar = null;
    }
}
