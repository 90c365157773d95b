/*
 * Follows HTTP redirects by hand. Each Location is resolved against the URL that produced the
 * redirect, and the latest request is rebuilt with only its URL changed, so method, headers and
 * body carry over.
 */
package com.syvonix.lib.applet.net.tls

import okhttp3.Interceptor
import okhttp3.Response
import java.net.ProtocolException

class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        var followUps = 0

        // Stops on a non-redirect, on a missing or empty Location, or on one that does not resolve
        // to an HTTP URL, and returns the current response.
        while (response.isRedirect) {
            val newLocationHeader = response.header("Location")

            // 更新跳转之后的请求Request
            if (!newLocationHeader.isNullOrEmpty()) {
                val httpUrl = response.request.url.resolve(newLocationHeader)
                if (httpUrl != null) {
                    val newLocation = httpUrl.toString()
                    originalRequest = originalRequest.newBuilder()
                        .url(newLocation)
                        .build()
                    // The redirect is closed before the next request, and redirects that go on
                    // past MAX_FOLLOW_UPS fail the call as OkHttp's own follow-up does.
                    response.close()
                    // followUps counts the redirects followed, so the 21st redirect throws.
                    if (++followUps > MAX_FOLLOW_UPS) {
                        throw ProtocolException("Too many follow-up requests: $followUps")
                    }
                    // 重新请求
                    response = chain.proceed(originalRequest)
                    continue
                }
            }
            // 无法得到跳转地址时直接返回当前响应
            break
        }

        return response
    }

    private companion object {
        const val MAX_FOLLOW_UPS = 20
    }
}
