// Stand-in for Umeng's oppo push channel (org.android.agoo.oppo, not served): the vendor push
// service cannot be had here, so register() only records that it was asked.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static boolean registered;

    public static void register(Context context, String appKey, String appSecret) {
        registered = true;
    }
}
