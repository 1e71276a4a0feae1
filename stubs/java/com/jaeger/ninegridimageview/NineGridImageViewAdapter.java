// Stands in for NineGridImageView's adapter (com.jaeger.ninegridimageview), which no registry serves.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    /** Loads the item into its cell. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A cell was clicked; index is its place in the list. */
    protected void onItemImageClick(Context context, int index, List<T> list) {
    }

    /** Makes the view of one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
