// Stands in for YImagePicker's MimeType: the media types a picker may offer.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    THREEGPP("video/3gpp"),
    QUICKTIME("video/quicktime"),
    MKV("video/x-matroska"),
    WEBM("video/webm");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP, QUICKTIME, MKV, WEBM);
    }
}
