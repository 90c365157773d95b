/*
 * Awaits the suspending lambda in the caller's context and returns its result.
 */
package com.brimerio.ghy.bq.utils

suspend fun <T> requestMethodCoroutine(requestMethod : suspend () -> T) =
    requestMethod.invoke()
