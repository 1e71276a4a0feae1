/*
 * Adapts the image picker's display and message hooks to Glide and Android toasts.
 */
package com.quaralor.yanlin.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The image picker's hooks for this app: Glide loads the thumbnails and previews, and refusals
 * are shown as toasts.
 */
public class RedBookPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fullScreen) {
        // Views that are not ImageViews, and missing items, are skipped without loading anything.
        if (!(view instanceof ImageView) || item == null) {
            return;
        }
        // Thumbnails are decoded at size by size pixels and cropped to fill that square;
        // full-screen previews keep Glide's default sizing to the view.
        RequestOptions options = fullScreen
                ? new RequestOptions() : new RequestOptions().override(size).centerCrop();
        Glide.with(view.getContext()).load(item.getUri()).apply(options).into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        if (context != null && msg != null) {
            // The toast is built with the application context rather than the context passed in.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
