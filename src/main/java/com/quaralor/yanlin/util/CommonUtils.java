/*
 * Static helpers for the UI code. Most of them are factory methods that each build a three-entry
 * request map (method, serverConfig, serverUrl), fixing the method to StringUtils.GET or POST and
 * the serverConfig to a key for the user, advertisement, video or live server. The rest show
 * toasts, check whether an activity is still alive, and save a bitmap to a PNG file. The methods
 * share no state: each call returns a new map or acts only on its arguments.
 */
package com.quaralor.yanlin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class CommonUtils {

    public static Map getFirstMap(String method,String serverConfig,String serverUrl) {
        // A TreeMap sorts the keys, so iteration always yields method, serverConfig, serverUrl in
        // that order whatever the insertion order. The map is a raw type, so any value type is
        // accepted.
        Map firstMap = new TreeMap();
        firstMap.put("method",method);
        firstMap.put("serverConfig",serverConfig);
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
      用户post 请求调用
     */
    public static Map getUserPostMap(String serverUrl) {
        // Same layout as getFirstMap with the method and serverConfig fixed; only the relative
        // path passed in changes between calls, and the same holds for the getters below.
        Map firstMap = new TreeMap();
        firstMap.put("method", StringUtils.POST);
        firstMap.put("serverConfig","server_user_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
      用户get 请求调用
     */
    public static Map getUserGetMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method", StringUtils.GET);
        firstMap.put("serverConfig","server_user_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    public static Map getAdvertisGetMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method", StringUtils.GET);
        firstMap.put("serverConfig","server_advertis_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
       视频 post 请求调用
     */
    public static Map getVideoPostMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method", StringUtils.POST);
        firstMap.put("serverConfig","server_video_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
      视频 get 请求调用
     */
    public static Map getVideoGetMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method", StringUtils.GET);
        firstMap.put("serverConfig","server_video_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
     直播 get 请求调用
    */
    public static Map getliveGetMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method",StringUtils.GET);
        firstMap.put("serverConfig","server_live_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /*
     直播 post 请求调用
    */
    public static Map getlivePostMap(String serverUrl) {
        Map firstMap = new TreeMap();
        firstMap.put("method",StringUtils.POST);
        firstMap.put("serverConfig","server_live_url");
        firstMap.put("serverUrl",serverUrl);
        return firstMap;
    }

    /** Whether the activity is still alive on screen: neither finishing nor destroyed. */
    public static boolean isForeground(Activity activity) {
        // A null activity counts as not alive, so callers can pass a reference that may have been
        // cleared without checking it first.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 短时间显示Toast
     */
    public static void showToastShort(Context context,String info) {
        Toast toast = Toast.makeText(context,info ,Toast.LENGTH_SHORT);
        toast.setText(info);
        toast.show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showToastLong(Context context,String info) {
        Toast toast = Toast.makeText(context,info,Toast.LENGTH_LONG);
        toast.setText(info);
        toast.show();
    }


    /**
     * 将Bitmap保存为PNG文件并插入相册，返回文件路径
     */
    public static String bitmapToFilePath(Context context,Bitmap mBitmap) {
        // The file name is appended directly to the directory string with no separator, so a files
        // directory of /data/x/files gives /data/x/files_head_IMG.png. Every call writes to that
        // same path, replacing the previous image.
        String storage = context.getExternalFilesDir(null).toString();
        String filePath =  storage + "_head_IMG.png";
        File file = new File(filePath);
        File dirs = new File(storage);
        if (!dirs.exists()) {
            try {
                dirs.mkdirs();
            }catch (Exception e) {

            }
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            }catch (Exception e) {

            }
        }

        BufferedOutputStream bos = null;
        try{
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            // Runs only if writing the file succeeded. It also adds the bitmap to the shared image
            // store, with the file path as the image title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    mBitmap,filePath,null);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The path is returned even if writing failed, because each exception above is only
        // printed.
        return filePath;
    }
}
