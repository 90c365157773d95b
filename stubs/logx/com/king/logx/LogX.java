// Stand-in for jenly LogX (com.github.jenly1314:logx, not served), the logger that camera-scan's
// PointUtils calls: d() formats its message with the arguments and writes it to android.util.Log.
package com.king.logx;

import android.util.Log;

public final class LogX {
    private LogX() {
    }

    public static void d(String message, Object... args) {
        Log.d("LogX", args == null || args.length == 0 ? message : String.format(message, args));
    }
}
