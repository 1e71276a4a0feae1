/*
 * Connects ContractYwyActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each id under a root view, casts it to the field's type and stores it
 * on the activity. The six clickable views also get a listener that forwards to the activity's
 * onClick, and those views are kept in private fields. unbind reverses this by nulling the
 * activity fields and detaching the listeners, and may run only once.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class ContractYwyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private ContractYwyActivity target;

    /**
     * The six views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f09054a;
    private View view7f0901c4;
    private View view7f0904e7;
    private View view7f09052d;
    private View view7f09052b;
    private View view7f0901d0;

    @UiThread
    public ContractYwyActivity_ViewBinding(ContractYwyActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractYwyActivity_ViewBinding(final ContractYwyActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView and findRequiredViewAsType throw if an id is absent or has the
        // wrong type; the quoted text names the field or method in that message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_r, "field 'shop_r' and method 'onClick'");
        target.shop_r = Utils.castView(view, R.id.shop_r, "field 'shop_r'", LinearLayout.class);
        view7f09054a = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
        target.choose = Utils.castView(view, R.id.choose, "field 'choose'", LinearLayout.class);
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.choose_img = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'choose_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
        view7f0904e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sfz_z, "field 'sfz_z' and method 'onClick'");
        target.sfz_z = Utils.castView(view, R.id.sfz_z, "field 'sfz_z'", RelativeLayout.class);
        view7f09052d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sfz_f, "field 'sfz_f' and method 'onClick'");
        target.sfz_f = Utils.castView(view, R.id.sfz_f, "field 'sfz_f'", RelativeLayout.class);
        view7f09052b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.qm_bg = Utils.findRequiredViewAsType(source, R.id.qm_bg, "field 'qm_bg'", RelativeLayout.class);
        target.sfz_z_img = Utils.findRequiredViewAsType(source, R.id.sfz_z_img, "field 'sfz_z_img'", ImageView.class);
        target.sfz_f_img = Utils.findRequiredViewAsType(source, R.id.sfz_f_img, "field 'sfz_f_img'", ImageView.class);
        // The clear view has no field on the activity; only its listener reference is kept here.
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
        view7f0901d0 = view;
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
        ContractYwyActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.idcard = null;
        target.addr = null;
        target.phone = null;
        target.shop_name = null;
        target.shop_r = null;
        target.choose = null;
        target.choose_img = null;
        target.save = null;
        target.sfz_z = null;
        target.sfz_f = null;
        target.qm_bg = null;
        target.sfz_z_img = null;
        target.sfz_f_img = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view7f09054a.setOnClickListener(null);
        view7f09054a = null;
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0904e7.setOnClickListener(null);
        view7f0904e7 = null;
        view7f09052d.setOnClickListener(null);
        view7f09052d = null;
        view7f09052b.setOnClickListener(null);
        view7f09052b = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
    }
}
