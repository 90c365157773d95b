package com.albetor.sdk.util;

import android.util.Log;

/**
 * The SDK's log calls, under tags that share one prefix.
 */
public final class LogUtil {
    private static final String PREFIX = "albetor.";

    public static String tag(String name) {
        return PREFIX + name;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
