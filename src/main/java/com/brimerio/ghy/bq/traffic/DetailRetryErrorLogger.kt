/*
 * Logs a failed subject lookup with its index i and the exception message.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

class DetailRetryErrorLogger() {
    suspend operator fun invoke(e: Exception, i: Int) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "没有上报本地数据库,但是获取主体失败了.重试$i 失败信息为:${e.message}"
        )
    }
}
