// Stand-in for the template module com.hjq.image (never published): image loading handed on to
// Glide.
package com.hjq.image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;


public final class ImageLoader {
    private static Application sApplication;

    private ImageLoader() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static RequestManager with(Context context) {
        return Glide.with(context != null ? context : sApplication);
    }
}
