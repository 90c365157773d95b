/*
 * Invokes the suspending request lambda and returns whatever it yields.
 */
package com.brimerio.ghy.bq.utils

suspend fun requestMethodCoroutine(requestMethod: suspend () -> Any?): Any? {
    return requestMethod()
}
