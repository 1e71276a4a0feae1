package com.quaralor.yanlin.helper;

import android.os.SystemClock;

/**
 * Tells a second press within a short interval from a first one (press back twice to exit).
 */
public final class DoubleClickHelper {

    private static final long TIME_OUT = 1500;

    private static long sLastClickTime = Long.MIN_VALUE;

    private DoubleClickHelper() {
    }

    /** True when the previous press was less than 1.5 s ago; every press starts a new interval. */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = now < sLastClickTime + TIME_OUT;
        sLastClickTime = now;
        return twice;
    }
}
