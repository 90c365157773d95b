/*
 * Runs the given suspending request lambda and returns its result unchanged.
 */
package com.brimerio.ghy.bq.utils

suspend fun altRequestMethodCoroutine(requestMethod: suspend () -> Any?): Any? {
    return requestMethod()
}
