/*
 * Runs one authentication attempt: it stamps the operation time, calls
 * TimelyDeliveryHelper2.trafficAuth and returns its result, and sorts a BqTrafficException by its
 * code, rethrowing listed codes and turning the rest into Unit.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

class AuthRetryLambda(
    private val service: TimelyDeliveryService,
    private val trafficSubjectModel: TrafficSubjectModel
) {
    suspend operator fun invoke(): Any? {
        TimelyDeliveryHelper.currentTrafficSubjectModel?.run {
            // Stamped on the helper's current model, not on the trafficSubjectModel argument, and
            // skipped when that model is null.
            operationTime = System.currentTimeMillis()   // 记录操作时间
        }
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestSendNew 开始认证",
        )
        try {
            return TimelyDeliveryHelper2.trafficAuth(service, trafficSubjectModel)
        } catch (e: BqTrafficException) {
            /* 判断能不能重试: */

            TimelyDeliveryHelper2.traffic_error_code.find {
                TextUtils.equals(it, e.code)
            }?.let {
                /* 这个错误在重试范围内 重试 */
                throw e
            }
            BqLog.e(
                "TimelyDeliveryHelper======>",
                "requestSendNew 这个错误不在重试范围内 认证失败${e.code}",
            )
            return Unit
        }
    }
}
