/*
 * Sends one note's location point inside retryWithNetworkRequest, first stamping operationTime on
 * the current subject model. Listed error codes go up to the retry wrapper, and each failed
 * attempt is logged with its retry count. Any other error puts the note back into noteFlow after
 * its interval.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.delay

/**
 * 发送点位，错误码在重试列表内时抛出交给重试，否则延迟后重新放入发送流
 */
private suspend fun TimelyDeliveryService.invoke(shippingNoteInfoExpand: ShippingNoteInfoExpand): List<ShippingNoteInfo>? {

    return TimelyDeliveryHelper2.retryWithNetworkRequest(
        block = {
            BqLog.e(logTag, "requestSendNew: 发送点位")
            TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime =
                System.currentTimeMillis().toLong()
            //点位上传逻辑
            try {
                // The top activity is the context when one exists; otherwise the service itself is
                // used.
                TimelyDeliveryHelper2.trafficSend(
                    ActivityManager.instance.topActivity ?: this,
                    shippingNoteInfoExpand.shippingNoteInfo.vehicleNumber,
                    shippingNoteInfoExpand.shippingNoteInfo.driverName,
                    "",
                    shippingNoteInfoExpand.shippingNoteInfo
                )
            } catch (e: BqTrafficException) {
                // TextUtils.equals treats two nulls as equal, so a null code matches only a null
                // entry; any match is rethrown.
                if (TimelyDeliveryHelper2.traffic_error_code.find {
                        TextUtils.equals(
                            it, e.code
                        )
                    } != null) {
                    throw e
                } else {
                    BqLog.e(
                        "TimelyDeliveryHelper======>",
                        "TimelyDeliveryService 这个错误不在重试范围内 发送失败" + e.code
                    )
                    // Waiting the note's own interval keeps a failing note from being re-sent at
                    // once.
                    delay(shippingNoteInfoExpand.shippingNoteInfo.interval)
                    noteFlow.emit(shippingNoteInfoExpand)
                }
                // Once the note is re-queued, the block returns an empty list rather than null.
                mutableListOf()
            }
        },
        onFailure = { e, retry ->
            BqLog.e(
                "TimelyDeliveryHelper======>",
                "TimelyDeliveryService 重试${retry} 发送发送点位失败,失败信息为${e.message}"
            )
        },
    )
}
