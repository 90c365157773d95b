/*
 * Timeout setup that sets the socket, connect and request timeouts to Long.MAX_VALUE milliseconds,
 * so a request configured with it has no practical time limit.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

object NoTimeoutConfigurer : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.socketTimeoutMillis = Long.MAX_VALUE
        timeout.connectTimeoutMillis = Long.MAX_VALUE
        timeout.requestTimeoutMillis = Long.MAX_VALUE
    }
}
