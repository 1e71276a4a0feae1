/*
 * Binds the activity's annotated view fields to views in its window and sends clicks on the four
 * reward rows and the back view to the activity's onClick; unbind undoes both. The constructor
 * must run after the content view is set, because every lookup requires its view to exist. unbind
 * may be called only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class TaskNewRedActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null target marks the binding as already cleared.
     */
    private TaskNewRedActivity target;
    /**
     * These keep each clicked view so unbind can detach its listener, including the back view,
     * which has no field on the activity.
     */
    private View view7f090154;
    private View view7f090157;
    private View view7f090159;
    private View view7f09015a;
    private View view7f090134;

    @UiThread
    public TaskNewRedActivity_ViewBinding(TaskNewRedActivity target) {
        // The window's decor view is the search root, so any view in the activity's hierarchy can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskNewRedActivity_ViewBinding(final TaskNewRedActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        // A layout lacking any of these views stops binding at that point.
        target.rw_mother = Utils.findRequiredViewAsType(source, R.id.rw_mother, "field 'rw_mother'", LinearLayout.class);
        target.rw_mother2 = Utils.findRequiredViewAsType(source, R.id.rw_mother2, "field 'rw_mother2'", LinearLayout.class);
        target.rw_mother_tg = Utils.findRequiredViewAsType(source, R.id.rw_mother_tg, "field 'rw_mother_tg'", LinearLayout.class);
        target.xiaji_r = Utils.findRequiredViewAsType(source, R.id.xiaji_r, "field 'xiaji_r'", RelativeLayout.class);
        target.rw_text = Utils.findRequiredViewAsType(source, R.id.rw_text, "field 'rw_text'", TextView.class);
        target.rw_text_tg = Utils.findRequiredViewAsType(source, R.id.rw_text_tg, "field 'rw_text_tg'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
        target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
        // btn is looked up once and used both as the field value and as the click source. The
        // description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RelativeLayout.class);
        view7f090154 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been processed. It then forwards the clicked view to onClick, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_text = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btn_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", RelativeLayout.class);
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_text2 = Utils.findRequiredViewAsType(source, R.id.btn_text2, "field 'btn_text2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
        target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", RelativeLayout.class);
        view7f090159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_text3 = Utils.findRequiredViewAsType(source, R.id.btn_text3, "field 'btn_text3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onClick'");
        target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", RelativeLayout.class);
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_text4 = Utils.findRequiredViewAsType(source, R.id.btn_text4, "field 'btn_text4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f090134 = view;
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
        // Reading and clearing target first makes a second unbind throw instead of nulling the
        // fields twice.
        TaskNewRedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no references to views after unbinding.
        target.rw_mother = null;
        target.rw_mother2 = null;
        target.rw_mother_tg = null;
        target.xiaji_r = null;
        target.rw_text = null;
        target.rw_text_tg = null;
        target.name = null;
        target.name2 = null;
        target.name3 = null;
        target.name4 = null;
        target.btn = null;
        target.btn_text = null;
        target.btn2 = null;
        target.btn_text2 = null;
        target.btn3 = null;
        target.btn_text3 = null;
        target.btn4 = null;
        target.btn_text4 = null;

        // Removing the listeners stops the views from referencing the activity through the
        // anonymous listeners that call onClick.
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
    }
}
