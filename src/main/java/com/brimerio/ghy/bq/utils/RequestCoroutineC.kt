/*
 * Awaits requestMethod in the caller's coroutine and returns its result as Any.
 */
package com.brimerio.ghy.bq.utils

internal suspend fun requestCoroutineC(
    requestMethod: suspend () -> Any,
): Any = requestMethod.invoke()
