// Stands in for YImagePicker's IPickerPresenter: the app's hooks into the picker, here the
// thumbnail loading and the messages shown when a picked item is refused.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public interface IPickerPresenter {
    /** Loads the item's picture into view (an ImageView), at about size pixels. */
    void displayImage(View view, ImageItem item, int size, boolean fullScreen);

    /** Tells the user why a pick was refused (too many items, a video too short or too long). */
    void tip(Context context, String msg);
}
