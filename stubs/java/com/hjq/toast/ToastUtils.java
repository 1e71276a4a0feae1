// Stand-in for the com.hjq:toast library (not served by any registry here): shows short toasts
// on the main thread through android.widget.Toast, after the interceptor lets them pass.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            if (!sInterceptor.intercept(toast, text)) {
                toast.show();
            }
        });
    }
}
