// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: its log, to android.util.Log when debug is on.
package com.taobao.monitor.olympic.logger;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean d) { debug = d; }

    public static void d(String tag, Object... msg) {
        if (debug) Log.d(tag, java.util.Arrays.toString(msg));
    }

    public static void throwException(Throwable e) {
        if (debug) Log.w("Olympic", e);
    }
}
