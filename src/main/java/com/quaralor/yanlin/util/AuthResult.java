package com.quaralor.yanlin.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map that the Alipay SDK returns from a payment or auth call: resultStatus ("9000"
 * is success), result and memo.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            String value = removeBrackets ? removeBrackets(entry.getValue()) : entry.getValue();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = value;
            } else if (TextUtils.equals(key, "result")) {
                result = value;
            } else if (TextUtils.equals(key, "memo")) {
                memo = value;
            }
        }
    }

    /** Drops one pair of surrounding braces, e.g. "{9000}" gives "9000". */
    private static String removeBrackets(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("{") && s.endsWith("}")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
