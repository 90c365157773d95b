package com.syvonix.lib.applet.net.api

import com.syvonix.lib.applet.net.tls.RetrofitManager

/**
 * Hands out the store's runtime API ([ApiService]) on the shared store client; every getter the
 * callers use answers the same service.
 */
object RestClientFactory {

    @Volatile
    private var apiService: ApiService? = null

    @JvmStatic
    fun getApiService(): ApiService = apiService ?: synchronized(this) {
        apiService ?: RetrofitManager.getRetrofit().create(ApiService::class.java).also { apiService = it }
    }

    @JvmStatic
    fun getEncryptedApiService(): ApiService = getApiService()

    @JvmStatic
    fun getRestClient(): ApiService = getApiService()

    @JvmStatic
    fun getApi(): ApiService = getApiService()
}
