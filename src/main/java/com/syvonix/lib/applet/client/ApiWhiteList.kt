package com.syvonix.lib.applet.client

/** One API that an offline (local) applet is allowed to call. */
data class ApiWhiteList(val apiName: String)
