/*
 * Helpers for configuring OkHttp client and request builders, each returning its builder so calls
 * can be chained. Logging is added only in debug mode, and TLS is set up from the platform's
 * default trust store and host name verifier. Request headers come in two layers: custom platform
 * headers from the app config are added first, then the fixed mop-* headers. The header values
 * come from the arguments, the current app config and AppInfoUtils.
 */
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.main.MainHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.utils.AppInfoUtils
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmOverloads

private val cookieJarMap by lazy { mutableMapOf<String, Any>() }

/**
 * add httpLogger
 */
@JvmOverloads
fun OkHttpClient.Builder.addHttpLoggingInterceptor(
    isDebug: Boolean,
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.HEADERS
): OkHttpClient.Builder {
    // The interceptor is added only when isDebug is true. The default level HEADERS logs request
    // and response headers but not bodies.
    if (isDebug)
        addInterceptor(HttpLoggingInterceptor().setLevel(level))
    return this
}


/**
 * Uses the platform's default certificate and host name verification.
 */
@Suppress("TooGenericExceptionThrown")
fun OkHttpClient.Builder.ignoreCertAuth(): OkHttpClient.Builder {
    val customTrustManager: X509TrustManager
    val sslSocketFactory = try {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the JVM or platform default trust store.
        trustManagerFactory.init(null as KeyStore?)
        // Only the first X509TrustManager is used. If none exists, the GeneralSecurityException
        // thrown here is wrapped below like any other setup failure.
        customTrustManager = trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .firstOrNull() ?: throw GeneralSecurityException("No X509TrustManager available")
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(customTrustManager), null)
        sslContext.socketFactory
    } catch (e: GeneralSecurityException) {
        // Checked security failures become an unchecked RuntimeException, so a failed setup throws
        // from this builder call.
        throw RuntimeException(e)
    }
    // OkHttp takes the trust manager together with the socket factory built from it, so both come
    // from the same setup.
    sslSocketFactory(sslSocketFactory, customTrustManager)
    hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    return this
}

/**
 * Returns the builder unchanged.
 */
fun OkHttpClient.Builder.sslSocketCompat(): OkHttpClient.Builder {
    return this
}

fun Request.Builder.addNonBlankHeader(name: String, value: String?): Request.Builder {
    return if (value.isNullOrBlank()) {
        this
    } else {
        addHeader(name, value)
    }
}

/**
 * @param sdkKey MOP sdk-key
 * @param sdkFingerprint MOP sdk-fingerprint
 * @param encryptionType MOP encryption-type ("MD5" when null)
 */
fun Request.Builder.addCommonHeaders(
    sdkKey: String? = null,
    sdkFingerprint: String? = null,
    encryptionType: String? = null
): Request.Builder {
    // With no config, no custom headers are added. Entries with a null or empty key or value are
    // skipped. addHeader appends, so a custom header with the same name as a mop-* header gives
    // two values.
    MainHelper.getFinAppConfig()?.customPlatformHeader
        ?.filter { !it.key.isNullOrEmpty() && !it.value.isNullOrEmpty() }
        ?.forEach {
            addHeader(it.key, it.value)
        }
    // A null sdkKey is still sent, as an empty value. The fingerprint is sent only when it is
    // non-blank, and the encryption type falls back to MD5.
    return addHeader("mop-sdk-key", sdkKey.nullToEmpty())
            .addHeader("mop-sdk-version", "android_2.50.1")
            .addHeader("mop-encryption-type", encryptionType ?: "MD5")
            .addHeader("Connection", "close")
            .addNonBlankHeader("mop-sdk-fingerprint", sdkFingerprint)
            .apply {
                // The app version header is added only when the version has text.
                // addNonBlankHeader also drops a version made only of whitespace.
                if (AppInfoUtils.getAppVersion().hasText()) {
                    addNonBlankHeader("mop-app-version", AppInfoUtils.getAppVersion())
                }
            }
}
