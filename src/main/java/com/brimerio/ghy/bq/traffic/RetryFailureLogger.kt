/*
 * Failure callback for a retry call: it logs the attempt number and the exception message, then
 * returns normally.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

internal class RetryFailureLogger : suspend (Exception, Int) -> Unit {
    override suspend fun invoke(e: Exception, i: Int) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "TimelyDeliveryService 重试" + i + " 发送发送点位失败,失败信息为" + e.message
        )
    }
}
