// Stand-in for Umeng's xiaomi push channel (org.android.agoo.xiaomi, not served): the vendor push
// service cannot be had here, so register() only records that it was asked.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static boolean registered;

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        registered = true;
    }
}
