/*
 * Binds UpdateJifenActivity's view fields by id, routes clicks on the save view to its onClick,
 * and undoes both on unbind.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class UpdateJifenActivity_ViewBinding implements Unbinder {
    private UpdateJifenActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's save field has been
     * cleared.
     */
    private View saveView;

    @UiThread
    public UpdateJifenActivity_ViewBinding(UpdateJifenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateJifenActivity_ViewBinding(final UpdateJifenActivity target, View source) {
        this.target = target;

        View view;
        // The save view is looked up once and used for both the field and the click handler; the
        // description names both in the error thrown when it is missing.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
        saveView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still being handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.save_t = Utils.findRequiredViewAsType(source, R.id.save_t, "field 'save_t'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
        target.psw_r = Utils.findRequiredViewAsType(source, R.id.psw_r, "field 'psw_r'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateJifenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.save_t = null;
        target.name = null;
        target.psw = null;
        target.psw_r = null;

        // Detaching the listener stops the view from calling back into an activity whose fields
        // are now null.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
