/*
 * Opens PhotoActivity so the user can pick an image, then loads the chosen path into the given
 * ImageView with ImageLoader. Cancelling leaves the view unchanged.
 */
package com.quaralor.yanlin.util;

import android.widget.ImageView;

import com.hjq.image.ImageLoader;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.ui.activity.PhotoActivity;

import java.util.List;

public class DialogUtils {

    public static void showBottomDialog(MyActivity context, ImageView imageView) {
        PhotoActivity.start(context, new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelect(List<String> data) {
                // Only the first entry is used, so the callback expects a list holding at least
                // one path.
                String s = data.get(0);
                ImageLoader.with(context)
                        .load(s)
                        .into(imageView);
            }

            @Override
            public void onCancel() {
            }
        });
    }


}
