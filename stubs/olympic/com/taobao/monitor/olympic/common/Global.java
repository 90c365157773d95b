// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: holds the app's context.
package com.taobao.monitor.olympic.common;

import android.content.Context;

public class Global {
    private static final Global INSTANCE = new Global();
    private Context context;

    public static Global instance() { return INSTANCE; }
    public void setContext(Context context) { this.context = context; }
    public Context context() { return context; }
}
