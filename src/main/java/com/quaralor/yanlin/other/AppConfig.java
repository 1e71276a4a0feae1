/*
 * Each method reads from the context that MyApplication.getmContext returns and queries the
 * package again on every call, with no caching.
 */
package com.quaralor.yanlin.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quaralor.yanlin.common.MyApplication;

/**
 * Facts about the installed app, read from its package.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean isDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the installed package's flags rather than a build
        // constant.
        return (MyApplication.getmContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPackageName() {
        return MyApplication.getmContext().getPackageName();
    }

    public static String getVersionName() {
        Context context = MyApplication.getmContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The package queried is this app's own, so this branch yields an empty name instead
            // of an exception.
            return "";
        }
    }
}
