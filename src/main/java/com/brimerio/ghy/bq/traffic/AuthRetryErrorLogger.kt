/*
 * Logs a failed authentication attempt with its index i and the exception message.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

class AuthRetryErrorLogger() {
    suspend operator fun invoke(e: Exception, i: Int) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestSendNew 重试$i 认证失败${e.message}",
        )
    }
}
