/*
 * Runs one authentication attempt. It first stamps the shared current model's operation time, then
 * calls trafficAuth. A BqTrafficException whose code is in traffic_error_code is rethrown to the
 * caller. Any other code is logged and the attempt returns Unit.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

class AuthRetryAttempt(
    private val activity: Activity,
    private val trafficSubjectModel: TrafficSubjectModel?
) {

    // 这个是每次循环体需要做的逻辑
    suspend operator fun invoke(): Any? {
        // The operation time is stamped only when a shared current model exists.
        TimelyDeliveryHelper.currentTrafficSubjectModel?.apply {
            this.operationTime = System.currentTimeMillis()
        }

        BqLog.e("TimelyDeliveryHelper======>", "restartOrderList 开始认证")
        return try {
            // The model must be non-null here, because the !! throws before any request is made.
            TimelyDeliveryHelper2.trafficAuth(activity, trafficSubjectModel!!)
        } catch (trafficException: BqTrafficException) {
            if (TimelyDeliveryHelper2.traffic_error_code.any {
                    TextUtils.equals(
                        it,
                        trafficException.code
                    )
                }) {
                // 错误码在重试范围内,抛出异常
                throw trafficException
            }
            BqLog.e("TimelyDeliveryHelper======>", "restartOrderList 这个错误不在重试范围内 认证失败${trafficException.code}")
            Unit
        }
    }

}
