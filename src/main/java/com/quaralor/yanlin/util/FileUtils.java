package com.quaralor.yanlin.util;

import com.quaralor.yanlin.common.MyApplication;

import java.io.File;

/**
 * The app's scratch directory for picked, compressed and signed images, and its cleanup.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The "imagePicker" folder in the app's files directory, created when missing. */
    public static String getInternalAppFilesPath() {
        File base = MyApplication.getmContext().getExternalFilesDir(null);
        if (base == null) {
            base = MyApplication.getmContext().getFilesDir();
        }
        File dir = new File(base, "imagePicker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes everything inside the folder at path, keeping the folder itself. */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                delAllFile(f.getAbsolutePath());
            }
            f.delete();
        }
    }
}
