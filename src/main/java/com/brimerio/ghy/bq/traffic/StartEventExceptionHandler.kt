/*
 * Exception handler for the start-event coroutine. It logs the exception, then calls stopSelf on
 * the service, so any exception that reaches this handler shuts the service down.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class StartEventExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val service: TimelyDeliveryService
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "startTrafficEventNew: 捕获的异常为..." + exception
        )
        BqLog.e("TimelyDeliveryHelper======>", "准备停止当前Service运行")
        service.stopSelf()
    }
}
