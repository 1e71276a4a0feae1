/*
 * Binds MainRankHisActivity's annotated fields to views found under a root view, and routes clicks
 * on both date selectors to the activity's onClick. The constructor must run before the activity
 * touches those fields. unbind reverses every binding, and a second call throws.
 */
package com.quaralor.yanlin.health.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class MainRankHisActivity_ViewBinding implements Unbinder {
    private MainRankHisActivity target;

    private View dateChooseView;
    private View dateChoose2View;

    @UiThread
    public MainRankHisActivity_ViewBinding(MainRankHisActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainRankHisActivity_ViewBinding(final MainRankHisActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.date_choose, "field 'date_choose' and method 'onClick'");
        target.date_choose = Utils.castView(view, R.id.date_choose, "field 'date_choose'", LinearLayout.class);
        // A reference to the view is kept so that unbind can detach its listener later.
        dateChooseView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_choose2, "field 'date_choose2' and method 'onClick'");
        target.date_choose2 = Utils.castView(view, R.id.date_choose2, "field 'date_choose2'", LinearLayout.class);
        dateChoose2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only need lookup and casting, with no listener, so no reference to them is
        // kept here.
        target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.date_t = Utils.findRequiredViewAsType(source, R.id.date, "field 'date_t'", TextView.class);
        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRankHisActivity target = this.target;
        // Clearing target marks the binding as spent, so any further unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date_choose = null;
        target.date_choose2 = null;
        target.mother = null;
        target.num = null;
        target.money = null;
        target.date_t = null;
        target.week = null;

        // Removing the listeners stops the views from calling back into an activity whose fields
        // are now null.
        dateChooseView.setOnClickListener(null);
        dateChooseView = null;
        dateChoose2View.setOnClickListener(null);
        dateChoose2View = null;
    }
}
