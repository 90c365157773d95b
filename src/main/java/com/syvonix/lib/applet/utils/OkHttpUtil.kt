package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.main.host.Host
import okhttp3.OkHttpClient

/** The running applet's HTTP client, whose connections its network APIs share. */
class OkHttpUtil(host: Host) {
    private val client by lazy { OkHttpClient() }

    fun getOkHttpClient(): OkHttpClient = client
}
