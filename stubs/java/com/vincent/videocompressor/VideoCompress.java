// Stands in for the VideoCompressor library's VideoCompress. There is no video encoder here, so
// "compressing" copies the source to the destination on a background thread; the listener hears
// onStart, onProgress and onSuccess (or onFail) on the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    /**
     * This returns nothing, while the library's compress methods return the running task so a
     * caller can cancel it. Here a copy, once started, cannot be stopped from outside.
     */
    public static void compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean ok = copy(srcPath, destPath, main, listener);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok) {
                                    listener.onSuccess();
                                } else {
                                    listener.onFail();
                                }
                            }
                        });
                    }
                }, "videocompress").start();
            }
        });
    }

    private static boolean copy(String srcPath, String destPath, Handler main, final CompressListener listener) {
        File src = new File(srcPath == null ? "" : srcPath);
        File dest = new File(destPath);
        if (!src.isFile()) {
            return false;
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        long total = Math.max(1, src.length());
        long done = 0;
        int reported = -1;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                final float percent = done * 100f / total;
                if ((int) percent == reported) {
                    continue;
                }
                reported = (int) percent;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                    }
                });
            }
            return true;
        } catch (Exception e) {
            dest.delete();
            return false;
        }
    }
}
