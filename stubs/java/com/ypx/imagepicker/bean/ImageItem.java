// Stands in for YImagePicker's ImageItem: one picked picture or video, by its content Uri.
package com.ypx.imagepicker.bean;

import android.net.Uri;

public class ImageItem {

    private final Uri uri;
    private final String mimeType;

    public ImageItem(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    /** For example "image/jpeg" or "video/mp4". */
    public String getMimeType() {
        return mimeType;
    }
}
