/*
 * Sets the request, connect and socket timeouts each to 120000 ms, which is two minutes.
 */
package com.renvenia.networkManager

import io.ktor.client.plugins.HttpTimeout

val LongTimeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
    requestTimeoutMillis = 120000
    connectTimeoutMillis = 120000
    socketTimeoutMillis = 120000
}
