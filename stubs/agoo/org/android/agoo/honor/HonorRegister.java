// Stand-in for Umeng's honor push channel (org.android.agoo.honor, not served): the vendor push
// service cannot be had here, so register() only records that it was asked.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
