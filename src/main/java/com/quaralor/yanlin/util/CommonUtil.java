package com.quaralor.yanlin.util;

import android.app.Activity;

public class CommonUtil {

    private CommonUtil() {
    }

    /** Whether the activity is still alive on screen: neither finishing nor destroyed. */
    public static boolean isForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
