package com.quaralor.yanlin.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared across the app: null-safe strings, number and date formatting,
 * validation, and small view and device utilities.
 */
public class Util {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private Util() {
    }

    /** "" for null and for the text "null" (what a JSON null becomes after concatenation). */
    public static String isNullString(String s) {
        if (s == null || "null".equals(s)) {
            return "";
        }
        return s;
    }

    /** def for null, "" and the text "null"; otherwise s. */
    public static String isNullString(String s, String def) {
        if (s == null || s.length() == 0 || "null".equals(s)) {
            return def;
        }
        return s;
    }

    /** Like isNullString, but an unset "0" also becomes "". */
    public static String isNull0String(String s) {
        if (s == null || "null".equals(s) || "0".equals(s.trim())) {
            return "";
        }
        return s;
    }

    /** The amount with two decimals, e.g. 12.5 gives "12.50"; "" for null. */
    public static String getString(Double value) {
        if (value == null) {
            return "";
        }
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A numeric text with two decimals; "" for null or empty, other text unchanged. */
    public static String getString(String value) {
        if (value == null || value.trim().length() == 0 || "null".equals(value)) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The number without trailing zeros, at most two decimals, e.g. 100.0 gives "100". */
    public static String getString2(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** A balance with two decimals; "0.00" when missing or not a number. */
    public static String formatFloatNumber(String value) {
        try {
            return DateUtils.formatNumber(Double.parseDouble(value));
        } catch (NullPointerException | NumberFormatException e) {
            return "0.00";
        }
    }

    /** A count for display: below 10000 as is, above as tens of thousands, e.g. "1.2万". */
    public static String toNumber(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal w = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return w.stripTrailingZeros().toPlainString() + "万";
    }

    /** "yyyy-MM-dd HH:mm", the form the callers complete with ":00". */
    public static String getTimes(Date date) {
        return DateUtils.formatDateTime(date, DateUtils.DF_YYYY_MM_DD_HH_MM);
    }

    /** "yyyy-MM", the month filter. */
    public static String getTimesM(Date date) {
        return DateUtils.formatDateTime(date, DateUtils.DF_YYYY_MM);
    }

    /** The current week of the month, "1" to "5": days 1 to 7 are week 1, days 8 to 14 week 2, and so on. */
    public static String getWeek() {
        return String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1);
    }

    /** The current quarter of the year, "1" to "4". */
    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.MONTH) / 3 + 1);
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** An 18-character resident ID: region, a real birth date, sequence and a valid check digit. */
    public static boolean isRealIDCard(String id) {
        if (id == null) {
            return false;
        }
        String s = id.trim().toUpperCase(Locale.ROOT);
        if (!s.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        String birth = s.substring(6, 14);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        f.setLenient(false);
        try {
            Date d = f.parse(birth);
            if (d == null || d.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK[sum % 11] == s.charAt(17);
    }

    /** True for a non-empty text of digits only. */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    public static void showToastShort(Context context, String text) {
        CommonUtils.showToastShort(context, text);
    }

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getSystemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** A short press effect: the view shrinks a little and springs back. */
    public static void setAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100);
        anim.setRepeatCount(1);
        anim.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(anim);
    }

    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * While the soft keyboard covers part of the window, scrolls root up so that the bottom of
     * scrollToView sits just above the keyboard; scrolls back when it closes.
     */
    public static void controlKeyboardLayout(Activity activity, final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int hidden = root.getRootView().getHeight() - rect.bottom;
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int scroll = location[1] + scrollToView.getHeight() + root.getScrollY() - rect.bottom;
                    if (scroll > 0 && scroll != root.getScrollY()) {
                        root.scrollTo(0, scroll);
                    }
                } else if (root.getScrollY() != 0) {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        }
    }

    /** Whether the app with the given package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The SHA1 of the app's signing certificate as "AB:CD:..", or "" when there is none. */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
