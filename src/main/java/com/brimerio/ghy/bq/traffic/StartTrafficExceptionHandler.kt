/*
 * Coroutine exception handler that logs an uncaught exception and its stack trace, then calls the
 * optional callback. The caller passes in the key, which is handed to
 * AbstractCoroutineContextElement.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StartTrafficExceptionHandler(key: CoroutineExceptionHandler.Key,
    private val callback: (() -> Unit)?
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent: 起运整体逻辑出现异常异常信息=>$exception")
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent: 异常堆栈: ${exception.stackTraceToString()}")
        callback?.invoke()
    }
}
