/*
 * Coroutine exception handler stored under the CoroutineExceptionHandler key; for an uncaught
 * exception it logs it and sets service.sending to false.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 异常捕获。
 */
class SendExceptionHandler(private val service: TimelyDeliveryService) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestSendNew: 捕获的异常为..." + exception,
        )
        // Reset so the service is no longer marked as sending after the failure.
        service.sending = false
    }
}
