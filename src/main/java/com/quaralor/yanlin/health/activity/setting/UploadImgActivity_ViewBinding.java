/*
 * Connects UploadImgActivity's six view fields to its layout and sends clicks on the upload area
 * and the submit button to its onClick. The constructor looks up each view in the source tree and
 * fails if any id is missing. It keeps the two clickable views so unbind can remove their
 * listeners. unbind then clears every field and can run only once per binding.
 */
package com.quaralor.yanlin.health.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralor.yanlin.R;

public class UploadImgActivity_ViewBinding implements Unbinder {
    private UploadImgActivity target;

    private View uploadimgView;
    private View order_btnView;

    @UiThread
    public UploadImgActivity_ViewBinding(UploadImgActivity target) {
        // When only the activity is given, the window's decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadImgActivity_ViewBinding(final UploadImgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.uploadimg, "field 'uploadimg' and method 'onClick'");
        target.uploadimg = Utils.castView(view, R.id.uploadimg, "field 'uploadimg'", RelativeLayout.class);
        uploadimgView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_btn, "field 'order_btn' and method 'onClick'");
        target.order_btn = Utils.castView(view, R.id.order_btn, "field 'order_btn'", RelativeLayout.class);
        order_btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadImgActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uploadimg = null;
        target.order_btn = null;
        target.img = null;
        target.num = null;
        target.name = null;
        target.bank = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        uploadimgView.setOnClickListener(null);
        uploadimgView = null;
        order_btnView.setOnClickListener(null);
        order_btnView = null;

    }
}
