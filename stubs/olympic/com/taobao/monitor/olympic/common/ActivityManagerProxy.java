// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: watches the activity manager (nothing to watch here).
package com.taobao.monitor.olympic.common;

public class ActivityManagerProxy {
    public static boolean installed;

    public static void instance(boolean async) {
        installed = true;
    }
}
