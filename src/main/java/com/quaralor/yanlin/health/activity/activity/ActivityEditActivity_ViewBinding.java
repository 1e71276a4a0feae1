/*
 * Connects the view fields of an ActivityEditActivity to views found in a layout, and sends clicks
 * on six of those views to the activity's single onClick. The constructor looks up each id under
 * the given root view. It casts the view to the declared widget type and stores it in the matching
 * target field. For each clickable view it also keeps a private reference, so unbind can later
 * detach the listener. unbind reverses everything and may be called only once: a second call
 * throws.
 */
package com.quaralor.yanlin.health.activity.activity;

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

public class ActivityEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value means the bindings are already cleared,
     * which is how unbind detects a repeated call.
     */
    private ActivityEditActivity target;

    /**
     * These six fields keep the clickable views so unbind can still reach them after the matching
     * target fields have been nulled.
     */
    private View saveView;
    private View addimgView;
    private View uploadImgView;
    private View addrRView;
    private View startRView;
    private View endRView;

    @UiThread
    public ActivityEditActivity_ViewBinding(ActivityEditActivity target) {
        // Searches the whole window by using its decor view as the root, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityEditActivity_ViewBinding(final ActivityEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the description string
        // becomes part of that exception message.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        // castView fails with a message naming the field if the layout holds a different widget
        // class under this id.
        target.save = Utils.castView(view, R.id.save, "field 'save'", RelativeLayout.class);
        saveView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward to the same onClick, so that method has to tell the
                // views apart by their ids.
                target.onClick(p0);
            }
        });
        // Views that have no click handling are found and cast in one call.
        target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addimg, "field 'addimg' and method 'onClick'");
        target.addimg = Utils.castView(view, R.id.addimg, "field 'addimg'", ImageView.class);
        addimgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.upload_img, "field 'upload_img' and method 'onClick'");
        target.upload_img = Utils.castView(view, R.id.upload_img, "field 'upload_img'", RelativeLayout.class);
        uploadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addr_r, "field 'addr_r' and method 'onClick'");
        target.addr_r = Utils.castView(view, R.id.addr_r, "field 'addr_r'", LinearLayout.class);
        addrRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addr_x = Utils.findRequiredViewAsType(source, R.id.addr_x, "field 'addr_x'", EditText.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_r, "field 'start_r' and method 'onClick'");
        target.start_r = Utils.castView(view, R.id.start_r, "field 'start_r'", LinearLayout.class);
        startRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_r, "field 'end_r' and method 'onClick'");
        target.end_r = Utils.castView(view, R.id.end_r, "field 'end_r'", LinearLayout.class);
        endRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityEditActivity target = this.target;
        // A second unbind ends here with an exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means this binding no longer holds the activity, even
        // though the rest of the method still uses the local copy.
        this.target = null;

        // Nulling every bound field releases the activity's hold on the views from its layout.
        target.save = null;
        target.mother = null;
        target.addimg = null;
        target.img_bg = null;
        target.img = null;
        target.upload_img = null;
        target.name = null;
        target.addr = null;
        target.addr_r = null;
        target.addr_x = null;
        target.number = null;
        target.start = null;
        target.start_r = null;
        target.end = null;
        target.end_r = null;
        target.et_content = null;

        // Removing each listener drops the anonymous listener, which captures target, from the
        // view before the stored reference is cleared.
        saveView.setOnClickListener(null);
        saveView = null;
        addimgView.setOnClickListener(null);
        addimgView = null;
        uploadImgView.setOnClickListener(null);
        uploadImgView = null;
        addrRView.setOnClickListener(null);
        addrRView = null;
        startRView.setOnClickListener(null);
        startRView = null;
        endRView.setOnClickListener(null);
        endRView = null;
    }
}
