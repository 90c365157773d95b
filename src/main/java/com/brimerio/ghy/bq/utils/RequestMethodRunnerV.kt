/*
 * Invokes the suspending request block once, returning its result; exceptions propagate unchanged.
 */
package com.brimerio.ghy.bq.utils

suspend fun <T> requestMethodRunnerV(requestMethod: suspend () -> T): T {
        return requestMethod()
    }
