/*
 * Logs an authentication failure together with the retry attempt number it happened on.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

class AuthRetryLogger {
    suspend operator fun invoke(e: Exception, retry: Int) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "startTrafficEvent 重试${retry} 认证失败${e.message}"
        )
    }
}
