package com.syvonix.lib.applet.utils

/** Hears the device's network come and go, with its type (wifi, 4g, none, ...). */
interface NetworkChangeListener {
    fun onNetworkChanged(connected: Boolean, networkType: String)
}
