/*
 * Binds the views of `ReserveApplyActivity` by id into its fields and routes clicks on the save
 * and right views to its `onClick` method. Each of those two views gets a debouncing listener, so
 * rapid repeat taps are filtered before `onClick` sees them. Both views are also kept in this
 * binder, so `unbind` can detach their listeners and clear the activity's fields. The one-argument
 * constructor looks everything up from the activity's window.
 */
package com.quaralor.yanlin.health.activity.resrtce;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ReserveApplyActivity_ViewBinding implements Unbinder {
    private ReserveApplyActivity target;

    /**
     * Kept only so `unbind` can remove the click listener it set.
     */
    private View saveClickView;
    private View rightClickView;

    @UiThread
    public ReserveApplyActivity_ViewBinding(ReserveApplyActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveApplyActivity_ViewBinding(final ReserveApplyActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, then cast for the field, then used as the click source. The
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
        saveClickView = view;
        // The debouncing listener filters rapid repeated clicks and passes the clicked view on to
        // `onClick`, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", LinearLayout.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views have no click handling and are only looked up and cast.
        target.date_ = Utils.findRequiredViewAsType(source, R.id.date, "field 'date_'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveApplyActivity target = this.target;
        // A second `unbind` call throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.right = null;
        target.date_ = null;
        target.name = null;
        target.phone = null;
        target.num = null;
        target.shopname = null;

        // Detaching the listeners drops their references to the activity.
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
