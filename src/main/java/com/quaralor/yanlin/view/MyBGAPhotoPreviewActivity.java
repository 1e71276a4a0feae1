/*
 * Opens PhotoBrowseActivity's pager from an Intent built by IntentBuilder. When that Intent also
 * carries a save directory, it shows a save button. A tap takes the page's url from getCurrentUrl.
 * A worker thread then fetches the file through Glide, copies it into the directory under the
 * url's last path segment, and posts a toast with the outcome back to the main thread.
 */
package com.quaralor.yanlin.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.quaralor.yanlin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The photo viewer of a post, built by IntentBuilder: PhotoBrowseActivity's pages, plus a save
 * button that copies the photo shown into the save directory when one is given.
 */
public class MyBGAPhotoPreviewActivity extends PhotoBrowseActivity {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_SAVE_DIR = "save_dir";

    public static class IntentBuilder {

        private final Intent mIntent;

        /** uid: the poster whose photos these are. */
        public IntentBuilder(Context context, String uid) {
            mIntent = new Intent(context, MyBGAPhotoPreviewActivity.class).putExtra(EXTRA_UID, uid);
        }

        /**
         * The File travels as a Serializable extra and is read back with getSerializableExtra in
         * initData; without this call no save button is set up.
         */
        public IntentBuilder saveImgDir(File dir) {
            mIntent.putExtra(EXTRA_SAVE_DIR, dir);
            return this;
        }

        /**
         * Wraps the single photo in a list, so one photo and many photos go through the same urls
         * extra.
         */
        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            return previewPhotos(photos);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_URLS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_INDEX, position);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void initData() {
        // The parent fills the pager first, so getCurrentUrl has pages to read when the button is
        // tapped.
        super.initData();
        final File dir = (File) getIntent().getSerializableExtra(EXTRA_SAVE_DIR);
        if (dir == null) {
            return;
        }
        View saveView = findViewById(R.id.tv_photo_browse_save);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only when the list of photos is empty, in which case the tap does nothing.
                String url = getCurrentUrl();
                if (url != null) {
                    save(url, dir);
                }
            }
        });
    }

    /** Fetches the photo through Glide's cache off the main thread and copies it into dir. */
    private void save(final String url, final File dir) {
        // Glide is given the application context, so the request follows the app's lifecycle
        // rather than this activity's.
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // submit().get() blocks until Glide has the file on disk, which is why this
                    // runs on its own thread; a failed load throws and ends in the failure toast.
                    File source = Glide.with(context).asFile().load(url).submit().get();
                    String name = url.substring(url.lastIndexOf('/') + 1).split("\\?")[0];
                    if (name.isEmpty()) {
                        name = "IMG_" + System.currentTimeMillis() + ".jpg";
                    }
                    // mkdirs reports failure by returning false, which is turned into an
                    // IOException so the failure toast is shown.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    File target = new File(dir, name);
                    // FileOutputStream replaces a file of the same name, and both streams close
                    // even when the copy fails.
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    message = "已保存到 " + target.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "保存失败";
                }
                final String toast = message;
                // The toast is posted to the main thread because this code runs on the worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(toast);
                    }
                });
            }
        }).start();
    }
}
