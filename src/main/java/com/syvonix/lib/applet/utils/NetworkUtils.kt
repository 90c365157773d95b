package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** The cellular network, for requests an applet forces over it. */
object NetworkUtils {

    private fun manager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Whether the active network is cellular. */
    fun isCellularNetwork(context: Context): Boolean {
        val cm = manager(context)
        return cm.getNetworkCapabilities(cm.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    /** Whether any known network is cellular. */
    @Suppress("DEPRECATION")
    fun hasCellularNetwork(context: Context): Boolean {
        val cm = manager(context)
        return cm.allNetworks.any {
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
    }

    /** Asks for the cellular network; [onResult] gets it, or null when it is unavailable. */
    fun requestCellularNetwork(context: Context, onResult: (Network?) -> Unit) {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val cm = manager(context)
        cm.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                cm.unregisterNetworkCallback(this)
                onResult(network)
            }
            override fun onUnavailable() {
                cm.unregisterNetworkCallback(this)
                onResult(null)
            }
        }, 10000)
    }
}
