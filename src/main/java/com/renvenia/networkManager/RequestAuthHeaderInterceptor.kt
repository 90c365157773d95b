/*
 * Ktor send interceptor that copies the current session tokens onto each outgoing request before
 * passing it to the next sender.
 */
package com.renvenia.networkManager

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import app.platform.SessionManager

class RequestAuthHeaderInterceptor : suspend (Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend fun invoke(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        // Both tokens are read from SessionManager on every send, so a token replaced after the
        // request was built still applies. When a token is null, any header already on the request
        // is left as it is.
        val refreshToken = SessionManager.accessData?.refreshToken
        if (refreshToken != null && refreshToken != request.headers["R-Authorization"]) {
            request.headers["R-Authorization"] = refreshToken
        }
        val accessToken = SessionManager.accessData?.accessToken
        if (accessToken != null && accessToken != request.headers[HttpHeaders.Authorization]) {
            request.headers[HttpHeaders.Authorization] = accessToken
        }

        // Headers must be set before this call, because execute sends the request as it stands at
        // that moment.
        return sender.execute(request)
    }
}
