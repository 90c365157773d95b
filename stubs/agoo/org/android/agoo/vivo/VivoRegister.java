// Stand-in for Umeng's vivo push channel (org.android.agoo.vivo, not served): the vendor push
// service cannot be had here, so register() only records that it was asked.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
