package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.syvonix.lib.applet.client.FinAppClient
import org.json.JSONObject

object NetworkUtils2 {

    fun isNetworkConnected(context: Context): Boolean = NetworkMonitor.isNetworkConnected(context)

    fun getNetType(context: Context): String? = getNetworkType(context)

    /** The network type seen through the runtime's application, null before it is set. */
    fun getNetworkType(): String? = FinAppClient.application?.let { getNetworkType(it) }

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
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0 -> "3g"
            TelephonyManager.NETWORK_TYPE_LTE -> "4g"
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            else -> "unknown"
        }
    }
}

/** The applet names of network calls: the active network's name and whether it is up. */
object NetworkUtils {

    fun getNetWorkName(context: Context): String? = NetworkUtils2.getNetName(context)

    fun isNetworkAvailable(context: Context): Boolean = NetworkMonitor.isNetworkConnected(context)
}

fun getNetworkType(context: Context): String? = NetworkUtils2.getNetworkType(context)

/** The applet's network status: its type and whether it counts as weak (2g or none). */
fun getWeakNetworkInfo(networkType: String?): JSONObject = JSONObject()
    .put("networkType", networkType ?: "none")
    .put("weakNet", networkType == "2g" || networkType == "none")
