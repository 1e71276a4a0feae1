/*
 * Fills the four view fields of an ActivityNumActivity from a layout and clears them again on
 * unbind. Nothing here attaches listeners. If an id is missing or its view has another type, the
 * lookup throws an exception whose message names the field. After the first unbind the target
 * reference is null, so a second call throws.
 */
package com.quaralor.yanlin.health.activity.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.quaralor.yanlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityNumActivity_ViewBinding implements Unbinder {
    private ActivityNumActivity target;

    @UiThread
    public ActivityNumActivity_ViewBinding(ActivityNumActivity target) {
        // The decor view is the search root, so the activity's layout has to be in place before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityNumActivity_ViewBinding(ActivityNumActivity target, View source) {
        this.target = target;

        // The recycler view, refresh layout, title bar and empty-state view are each looked up and
        // cast in a single call.
        target.followRv = Utils.findRequiredViewAsType(source, R.id.follow_rv, "field 'followRv'", RecyclerView.class);
        target.followRefresh = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'followRefresh'", SmartRefreshLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNumActivity target = this.target;
        // A repeat unbind stops here, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followRv = null;
        target.followRefresh = null;
        target.titlebar = null;
        target.nothing = null;
    }
}
