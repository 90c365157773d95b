package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils2 {

    /** The active network's type name ("WIFI", "MOBILE", ...), null when none is connected. */
    @Suppress("DEPRECATION")
    fun getNetName(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.takeIf { it.isConnected }?.typeName
    }
}
