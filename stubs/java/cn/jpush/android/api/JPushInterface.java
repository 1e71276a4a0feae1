// Stand-in for the JPush push service SDK (not served by any registry here; a push service
// can't be had): a plain stand-in that only records its state.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean sDebug;
    private static Context sContext;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
