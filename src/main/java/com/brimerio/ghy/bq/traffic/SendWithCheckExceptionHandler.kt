/*
 * Coroutine exception handler that only logs any uncaught exception reaching a context it is
 * installed in.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object SendWithCheckExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Only logs the exception text, so the failed coroutine work is neither retried nor rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck: 发送点位整体逻辑出现异常异常信息=>${exception}")
    }

}
