/*
 * Raises the request, connect and socket timeouts to Long.MAX_VALUE, leaving each of them
 * effectively unlimited.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

val MaxTimeoutConfigCopy: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
    requestTimeoutMillis = Long.MAX_VALUE
    connectTimeoutMillis = Long.MAX_VALUE
    socketTimeoutMillis = Long.MAX_VALUE
}
