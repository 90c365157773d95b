/*
 * Runs at send time to copy the session's refresh token into R-Authorization and its access token
 * into Authorization, then passes the request on to the sender.
 */
package com.renvenia.networkManager

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import app.platform.SessionManager

class AuthInterceptor {
    suspend operator fun invoke(
        sender: Sender,
        request: HttpRequestBuilder
    ): HttpClientCall {
        val currentRefreshToken = SessionManager.accessData?.refreshToken
        // Skipped when there is no token or the header already holds it, so with no session data
        // the request goes out unchanged.
        if (currentRefreshToken != null && currentRefreshToken != request.headers["R-Authorization"]) {
            request.headers.set("R-Authorization", currentRefreshToken)
        }

        val currentAccessToken = SessionManager.accessData?.accessToken
        if (currentAccessToken != null &&
            currentAccessToken != request.headers[HttpHeaders.Authorization]
        ) {
            // The token is written as is, with no scheme prefix.
            request.headers.set(HttpHeaders.Authorization, currentAccessToken)
        }

        return sender.execute(request)
    }
}
