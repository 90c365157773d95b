/*
 * Sets the request, connect and socket timeouts to Long.MAX_VALUE, so in practice none of them
 * expires.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

val MaxTimeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
    requestTimeoutMillis = Long.MAX_VALUE
    connectTimeoutMillis = Long.MAX_VALUE
    socketTimeoutMillis = Long.MAX_VALUE
}
