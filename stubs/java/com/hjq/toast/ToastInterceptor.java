// Stand-in for the com.hjq:toast library (not served by any registry here): decides whether a
// toast is dropped; the base drops empty texts.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
    }
}
