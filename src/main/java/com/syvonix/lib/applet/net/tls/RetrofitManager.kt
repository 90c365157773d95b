/*
 * Holds two lazily built Retrofit instances, one on the v1 API path and one on the v2 path used as
 * the debug server, both built from the current app config. The getters use double-checked locking
 * on the volatile fields under one shared lock. reset drops both instances, so the next call
 * rebuilds them from whatever config is current at that time.
 */
package com.syvonix.lib.applet.net.tls

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object RetrofitManager {

    @Volatile
    private var retrofit: Retrofit? = null
    @Volatile
    private var debugRetrofit: Retrofit? = null
    private val lock = Any()

    internal fun getRetrofit(): Retrofit {
        // This fast path takes no lock, and the volatile read makes a fully built instance visible
        // across threads.
        retrofit?.let { return it }
        synchronized(lock) {
            if (retrofit == null) {
                retrofit = createRetrofit(false)
            }
            return retrofit!!
        }
    }

    internal fun getDebugRetrofit(): Retrofit {
        debugRetrofit?.let { return it }
        synchronized(lock) {
            if (debugRetrofit == null) {
                debugRetrofit = createRetrofit(true)
            }
            return debugRetrofit!!
        }
    }

    internal fun reset() {
        synchronized(lock) {
            retrofit = null
            debugRetrofit = null
        }
    }

    private fun createRetrofit(useDebugServer: Boolean): Retrofit {
        // StoreConfigInterceptor is added before GzipRequestInterceptor, so the URL and headers
        // are settled before the body is compressed.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(StoreConfigInterceptor())
            .addInterceptor(GzipRequestInterceptor())
        val finAppConfig = resolveConfig()
        val isDebugMode = finAppConfig?.isDebugMode() ?: false
        // Only the first store config sets the base URL, and StoreConfigInterceptor can still
        // rewrite it for each request.
        val storeConfig = resolveConfig()?.finStoreConfigs?.firstOrNull()
        val client = builder.addHttpLoggingInterceptor(isDebugMode).sslSocketCompat().build()
        val mop = if (useDebugServer) "/api/v2/mop/" else "/api/v1/mop/"
        return Retrofit.Builder()
            .client(client)
            .baseUrl(storeConfig?.apiServer.orDefault("https://") + mop)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun resolveConfig(): FinAppConfig? {
        // Inside the applet process the config comes from FinAppEnv, and elsewhere from
        // FinAppClient. Either of them may be null.
        val finAppConfig = if (FinAppEnv.isAppletProcess) {
            FinAppEnv.finAppConfig
        } else {
            FinAppClient.finAppConfig
        }
        return finAppConfig
    }

}
