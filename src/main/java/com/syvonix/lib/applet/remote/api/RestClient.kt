package com.syvonix.lib.applet.remote.api

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.gSon
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The applet store client: one Retrofit [FinAppApi] whose calls go to the apiServer of the store
 * named in their store-config header (the first configured store when none is named).
 */
object RestClient {

    @Volatile
    private var finAppApi: FinAppApi? = null

    @JvmStatic
    fun getFinAppApi(): FinAppApi = finAppApi ?: synchronized(this) {
        finAppApi ?: create().also { finAppApi = it }
    }

    private fun create(): FinAppApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val storeConfig = request.header(FinAppApi.STORE_CONFIG)
                    ?.let { runCatching { gSon.fromJson(it, FinStoreConfig::class.java) }.getOrNull() }
                    ?: FinAppClient.finAppConfig?.getFinStoreConfigs()?.firstOrNull()
                val server = storeConfig?.apiServer?.trimEnd('/')?.toHttpUrlOrNull()
                val url = if (server == null) request.url else request.url.newBuilder()
                    .scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(
                    request.newBuilder().url(url)
                        .header("mop-sdk-key", storeConfig?.sdkKey.orEmpty())
                        .build()
                )
            }
            .build()
        val apiServer = FinAppClient.finAppConfig?.getFinStoreConfigs()?.firstOrNull()?.apiServer
        return Retrofit.Builder()
            .client(client)
            .baseUrl((apiServer?.trimEnd('/') ?: "http://stores.invalid") + "/api/v1/mop/")
            .addConverterFactory(GsonConverterFactory.create(gSon))
            .build()
            .create(FinAppApi::class.java)
    }
}
