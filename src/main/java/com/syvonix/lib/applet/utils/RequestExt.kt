package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkConfigHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer

/** Applies the config's network handler (socket factory, proxy, DNS) when it takes [api]. */
fun OkHttpClient.Builder.applyNetworkConfig(config: FinAppConfig, api: NetWorkAPI): OkHttpClient.Builder {
    val className = config.netWorkConfigHandlerClass
    if (className.isNullOrBlank()) return this
    val handler = Class.forName(className).getDeclaredConstructor().newInstance() as IAppletNetWorkConfigHandler
    if (!handler.isAPIDelegated(api)) return this
    handler.getSocketFactory()?.let { socketFactory(it) }
    handler.getProxySelector()?.let { proxySelector(it) }
    dns(object : Dns {
        override fun lookup(hostname: String) =
            handler.getInetAddressFromDNS(hostname)?.filterNotNull() ?: Dns.SYSTEM.lookup(hostname)
    })
    return this
}

/** Whether a header of this name is set, whatever its case. */
fun Map<String, String>.containsHeader(name: String) = keys.any { it.equals(name, true) }

/** The Referer an applet's requests carry: the applet's own address, if it has one. */
val FinAppInfo.referer: String
    get() = url ?: ""

/** Hands each part of a response body to [listener] as it is read, then the end. */
fun OkHttpClient.Builder.setChunkedCallback(listener: ChunkListener): OkHttpClient.Builder =
    addNetworkInterceptor { chain ->
        val response = chain.proceed(chain.request())
        val body = response.body ?: return@addNetworkInterceptor response
        val total = body.contentLength()
        val source = object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read == -1L) {
                    listener.onChunkReceived(null, total, true)
                } else {
                    listener.onChunkReceived(sink.snapshot().substring((sink.size - read).toInt()).toByteArray(), total, false)
                }
                return read
            }
        }
        response.newBuilder().body(source.buffer().asResponseBody(body.contentType(), total)).build()
    }

/** The suffix (".png") a downloaded file takes: the url's own, else the one of its content type, else "". */
fun Response.getFileName(): String {
    val name = request.url.pathSegments.lastOrNull().orEmpty()
    if (name.contains('.')) return "." + name.substringAfterLast('.')
    val type = body?.contentType()?.let { "${it.type}/${it.subtype}" } ?: return ""
    return android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type)?.let { ".$it" } ?: ""
}
