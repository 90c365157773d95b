/*
 * Coroutine exception handler for the stop-traffic flow that logs an uncaught exception with its
 * stack trace and then invokes the optional fail callback.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class StopTrafficExceptionHandler(
    private val failCallback: (() -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 到达整体逻辑出现异常异常信息=>$exception")
        BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 异常堆栈: ${exception.stackTraceToString()}")
        // The callback is nullable, so when none is given the exception is only logged.
        failCallback?.invoke()
    }
}
