/*
 * Opens the system content picker for one image and returns a path to it through start's callback.
 * start launches this screen for a result, and initData fires ACTION_GET_CONTENT unless the screen
 * is being recreated. onActivityResult copies the pick on a background thread with toPath, then,
 * back on the UI thread, sets a one-path result and finishes. The caller's listener gets onSelect
 * only for RESULT_OK with a non-empty path list, and onCancel in every other case.
 */
package com.quaralor.yanlin.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a photo with Android's own picker and hands back a file path to it: a picked content
 * uri is copied into the app's cache first, so the callers can compress and upload the file.
 */
public final class PhotoActivity extends MyActivity {

    /**
     * Key of the extra that carries the path list from this screen back to start's callback.
     */
    private static final String EXTRA_PATHS = "paths";
    /**
     * Request code that onActivityResult uses to recognise the picker's answer.
     */
    private static final int REQUEST_PICK = 1;

    public interface OnPhotoSelectListener {

        void onSelect(List<String> data);

        void onCancel();
    }

    public static void start(BaseActivity activity, final OnPhotoSelectListener listener) {
        activity.startActivityForResult(new Intent(activity, PhotoActivity.class), new ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // A cancelled picker, a failed copy or a finish without a result all end in
                // onCancel, since none of them sets RESULT_OK with a non-empty paths extra.
                ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
                if (resultCode == RESULT_OK && paths != null && !paths.isEmpty()) {
                    listener.onSelect(paths);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** Whether the picker is already open (the screen came back after being recreated). */
    private boolean mPicking;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A saved state means the screen was recreated while the picker was already open, so
        // initData must not launch a second picker; the first picker's result still comes to
        // onActivityResult.
        mPicking = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (mPicking) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // When no app handles the intent, the screen shows a toast and finishes with no
            // result.
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            toast("没有可用的相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other request codes are left to the base class.
        if (requestCode != REQUEST_PICK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        final Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            finish();
            return;
        }
        // The copy may read a whole image from a content provider, so it runs off the UI thread;
        // setResult and finish are posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = toPath(uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path != null) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(path);
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
                        } else {
                            // A failed copy only shows a toast; the screen finishes without a
                            // result, which start reports as onCancel.
                            toast("图片读取失败");
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** A file uri's own path; a content uri's data copied into cache/photo; null if unreadable. */
    private String toPath(Uri uri) {
        // A file uri already names a readable path, so it is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The extension comes from the provider's MIME type, for example image/png gives png. An
        // unknown type gives null, and the file name falls back to jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "photo");
        // The millisecond timestamp keeps names apart between picks, for example IMG_<millis>.png.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // try-with-resources closes both streams on every exit, including the early null return.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, and that is treated as unreadable.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, so the data is copied in chunks of up to 8
            // KB until then.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
