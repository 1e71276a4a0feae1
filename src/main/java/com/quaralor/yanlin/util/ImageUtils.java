/*
 * Turns a Uri into a file system path. A file Uri, or one with no scheme, yields its own path, and
 * a content Uri is resolved by asking its provider for the MediaStore data column. Any other
 * scheme yields null.
 */
package com.quaralor.yanlin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    private ImageUtils() {
    }

    /** The file system path behind a file or content Uri, or null when there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme, such as one parsed from a bare path, is treated as a file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                // Query errors are printed and swallowed, leaving path null, and the finally block
                // closes the cursor on every path.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex returns -1 when the provider lacks the column.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path;
        }
        return null;
    }
}
