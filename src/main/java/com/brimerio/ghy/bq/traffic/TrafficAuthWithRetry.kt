/*
 * Runs one traffic authentication attempt for a subject model, first stamping operationTime on the
 * current model. Listed error codes are rethrown so a surrounding retry can act. Any other error
 * re-queues the item into noteFlow after its interval.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.delay

class TrafficAuthWithRetry(
    private val service: TimelyDeliveryService,
    private val trafficSubjectModel: TrafficSubjectModel,
    private val item: ShippingNoteInfoExpand
) {
    suspend operator fun invoke(): Any? {
        TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime =
            System.currentTimeMillis().toLong()
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "startTrafficEvent 开始认证"
        )
        try {
            val trafficAuth =
                TimelyDeliveryHelper2.trafficAuth(service, trafficSubjectModel)
            return trafficAuth
        } catch (e: BqTrafficException) {
            // TextUtils.equals is null-safe, so a code that is not in traffic_error_code falls to
            // the else branch instead of failing.
            if (TimelyDeliveryHelper2.traffic_error_code.find {
                    TextUtils.equals(
                        it,
                        e.code
                    )
                } != null) {
                throw e
            } else {
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "startTrafficEvent 这个错误不在重试范围内 认证失败" + e.code
                )
                delay(item.shippingNoteInfo.interval)
                service.noteFlow.emit(item)
            }
        }
        // This is reached only after an unlisted error, so Unit here means the item was re-queued,
        // not authenticated.
        return Unit
    }
}
