package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtils2 {

    /** The active network's type name ("WIFI", "MOBILE", ...), null when none is connected. */
    @Suppress("DEPRECATION")
    fun getNetName(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.takeIf { it.isConnected }?.typeName
    }

    /** "wifi", "2g", "3g", "4g", "5g", "unknown" or "none", as applets name network types. */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo?.takeIf { it.isConnected } ?: return "none"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "wifi"
        if (info.type != ConnectivityManager.TYPE_MOBILE) return "unknown"
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> "2g"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0 -> "3g"
            TelephonyManager.NETWORK_TYPE_LTE -> "4g"
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            else -> "unknown"
        }
    }
}
