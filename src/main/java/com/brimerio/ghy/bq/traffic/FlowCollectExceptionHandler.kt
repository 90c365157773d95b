/*
 * Coroutine exception handler that only logs the exception it receives; it does not rethrow it or
 * stop the service.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key comes from the caller, and the coroutine context finds this handler by that key.
 */
internal class FlowCollectExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("TimelyDeliveryHelper======>", "flow.collect(): 中捕获的异常为..." + exception)
    }
}
