package com.quaralor.yanlin.util;

/**
 * Request method names for the request maps, the app-wide employer flag and an empty check.
 */
public class StringUtils {

    public static final String POST = "POST";
    public static final String GET = "GET";

    /** Whether the current user acts as an employer; set at runtime. */
    public static boolean isEmployer = false;

    private StringUtils() {
    }

    /** True for null, "" or only whitespace. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
