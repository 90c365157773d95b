/*
 * Coroutine exception handler that logs an uncaught exception and then calls stopSelf on the
 * owning service. Any failure that escapes a coroutine carrying this handler ends the service
 * rather than only being logged.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

class StopServiceExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val service: TimelyDeliveryService
) : kotlin.coroutines.AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "startTrafficEventNew: 捕获的异常为...${exception}"
        )
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "准备停止当前Service运行"
        )
        service.stopSelf()
    }
}
