/*
 * Sets the socket, connect and request timeouts to Long.MAX_VALUE milliseconds, the same values
 * NoTimeoutConfigurer uses, so requests get no practical time limit.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

object UnlimitedTimeoutConfigurer : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.socketTimeoutMillis = Long.MAX_VALUE
        timeout.connectTimeoutMillis = Long.MAX_VALUE
        timeout.requestTimeoutMillis = Long.MAX_VALUE
    }
}
