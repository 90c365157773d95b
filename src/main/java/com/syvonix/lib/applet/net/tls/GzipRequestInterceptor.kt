/*
 * Compresses the bodies of requests that already carry Content-Encoding: gzip, and passes other
 * requests through unchanged. The body is wrapped in a streaming gzip body and then written once
 * into a buffer. The request sent therefore holds compressed bytes of known length that can be
 * written more than once.
 */
package com.syvonix.lib.applet.net.tls

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * 对请求头带有 Content-Encoding: gzip 的请求体进行 gzip 压缩.
 */
internal class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBody = originalRequest.body
        if (requestBody == null || originalRequest.header("Content-Encoding") != "gzip") {
            return chain.proceed(originalRequest)
        }

        // Order matters here: streamGzipBody compresses, and gzipBody drains that output into a
        // buffer at once, so compression finishes before proceed is called.
        val compressedRequest: Request = originalRequest.newBuilder()
            .method(
                originalRequest.method,
                gzipBody(streamGzipBody(requestBody))
            )
            .build()
        return chain.proceed(compressedRequest)
    }

    private fun streamGzipBody(body: RequestBody): RequestBody  = StreamingGzipRequestBody(body)

    private fun gzipBody(body: RequestBody): RequestBody {
        val buffer = Buffer()
        body.writeTo(buffer)
        return GzipRequestBody(body, buffer)
    }

    private class GzipRequestBody(
        private val body: RequestBody,
        private val buffer: Buffer
    ) : RequestBody() {
        override fun contentLength(): Long {
            return buffer.size
        }

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            // snapshot copies the bytes without consuming the buffer, so each writeTo sends the
            // full body.
            sink.write(buffer.snapshot())
        }
    }

    private class StreamingGzipRequestBody(
        private val body: RequestBody
    ) : RequestBody() {

        override fun contentLength(): Long {
            // -1 marks the compressed length as unknown until the body is written.
            return -1
        }

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            body.writeTo(gzipSink)
            // Closing finishes the gzip stream, writing its trailer, and also closes the sink
            // beneath it.
            gzipSink.close()
        }

    }

}
