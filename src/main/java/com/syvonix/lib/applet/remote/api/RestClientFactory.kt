package com.syvonix.lib.applet.remote.api

/** Hands out the store API of [RestClient]. */
object RestClientFactory {
    @JvmStatic
    fun apiService(): FinAppApi = RestClient.getFinAppApi()
}
