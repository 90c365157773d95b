/*
 * Prepares each outgoing request from a store config passed as JSON in a private header. The
 * header is removed, common SDK headers are added, the base URL is replaced by the config's
 * server, and a lang header is set. Without a config that parses, only the default common headers
 * are added.
 */
package com.syvonix.lib.applet.net.tls

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import com.syvonix.lib.applet.utils.LocaleHelper

internal class StoreConfigInterceptor : Interceptor {

    companion object {
        private const val STORE_CONFIG_NAME = "fin-applet-store-config-json"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        var builder = oldRequest.newBuilder()
        val storeConfigJson = oldRequest.header(STORE_CONFIG_NAME)
        // A missing header makes Gson return null, and a parse failure is caught, so both cases
        // fall through to the default headers.
        val storeConfig: FinStoreConfig? = try {
            getGSon().fromJson(storeConfigJson, FinStoreConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        builder = builder.removeHeader(STORE_CONFIG_NAME)

        if (storeConfig == null) {
            builder = builder.addCommonHeaders()
        } else {
            val path = oldRequest.url.encodedPath
            // Private APM report paths go to apmServer, and all other paths go to apiServer.
            var apiServer = if (path.contains("runtime/data-report/apm/private")) {
                storeConfig.apmServer
            } else {
                storeConfig.apiServer
            }
            if (apiServer.isNullOrEmpty()) {
                builder = builder.addCommonHeaders(
                    sdkKey = storeConfig.sdkKey,
                    sdkFingerprint = storeConfig.fingerprint,
                    encryptionType = storeConfig.cryptType
                )
            } else {
                val oldUrl = oldRequest.url.toString()
                // Takes the prefix before "/api/v1/mop/", or else the prefix before
                // "/api/v2/mop/", or else the whole URL. Replacing that prefix with apiServer
                // turns <base>/api/v1/mop/x into <apiServer>/api/v1/mop/x.
                val version = oldUrl.substringBefore("/api/v1/mop/", oldUrl.substringBefore("/api/v2/mop/"))
                val newUrlStr = oldUrl.replace(version, apiServer)
                val newUrl = newUrlStr.toHttpUrlOrNull()
                builder.addCommonHeaders(
                    sdkKey = storeConfig.sdkKey,
                    sdkFingerprint = storeConfig.fingerprint,
                    encryptionType = storeConfig.cryptType
                )
                // If the rewritten URL does not parse, the original URL is kept.
                if (newUrl != null) {
                    builder = builder.url(newUrl)
                }
            }
        }

        builder = builder.header("lang", LocaleHelper.getLang())
        val request = builder.build()

        return chain.proceed(request)
    }
}
