package com.brimerio.ghy.bq.common.util;

import android.util.Log;

/**
 * Log shorthand of the old screens, under one tag.
 */
public class L {
    private static final String TAG = "bq";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
