package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager

object NetworkMonitor {

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
