/*
 * Coroutine exception handler that only logs an uncaught exception raised during flow collection
 * and does nothing else, and a context finds it only if it was built with
 * CoroutineExceptionHandler.Key.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

class CollectExceptionHandler(key: CoroutineExceptionHandler.Key) :
    kotlin.coroutines.AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "flow.collect(): 中捕获的异常为...${exception}"
        )
    }
}
