package com.syvonix.lib.applet.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells its listener, on each connectivity broadcast, whether the device is online and how. */
class NetworkChangeReceiver : BroadcastReceiver() {

    private var listener: NetworkChangeListener? = null

    fun setOnNetworkChangeListener(listener: NetworkChangeListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork)
        val type = when {
            caps == null -> "none"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "4g"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
        listener?.onNetworkChanged(caps != null, type)
    }
}
