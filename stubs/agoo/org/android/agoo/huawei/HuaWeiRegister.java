// Stand-in for Umeng's huawei push channel (org.android.agoo.huawei, not served): the vendor push
// service cannot be had here, so register() only records that it was asked.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
