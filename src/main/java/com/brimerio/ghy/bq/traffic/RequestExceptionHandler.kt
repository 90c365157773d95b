/*
 * Coroutine exception handler for the send path that logs an uncaught exception and clears the
 * service's sending flag.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed straight to AbstractCoroutineContextElement, so the caller must supply
 * CoroutineExceptionHandler.Key for this to act as the handler.
 */
class RequestExceptionHandler(key: CoroutineExceptionHandler.Key,private val service: TimelyDeliveryService) : AbstractCoroutineContextElement(key),CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("TimelyDeliveryHelper======>", "requestSendNew: 捕获的异常为..." + exception)
        // This matches the normal exits of SendNewLambda, which also clear sending.
        service.sending = false
    }
}
