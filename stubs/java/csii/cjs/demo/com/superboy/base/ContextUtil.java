// Stand-in for a bank SDK demo's ContextUtil (not served by any registry here): holds the
// application context.
package csii.cjs.demo.com.superboy.base;

import android.content.Context;

public final class ContextUtil {
    private static Context sContext;

    private ContextUtil() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
