/*
 * Applies a 120,000 ms (two-minute) limit to the socket, connect and request timeouts alike.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

object TwoMinuteTimeoutConfigurer : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.socketTimeoutMillis = 120_000
        timeout.connectTimeoutMillis = 120_000
        timeout.requestTimeoutMillis = 120_000
    }
}
