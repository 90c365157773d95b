/*
 * Bridges the location library's result listener to a suspended start call: onSuccess resumes the
 * waiting coroutine with the returned list, which may be null, and onFailure resumes it with a
 * BqTrafficException holding the code and message.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.CancellableContinuation
import com.hdgq.locationlib.listener.OnResultListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 起运回调类
 * @param continuation 继续
 * @param vehicleNumber 汽车牌照号
 */
internal class TrafficStartCallback(private val continuation: CancellableContinuation<List<ShippingNoteInfo>?>, vehicleNumber: String?) :
    OnResultListener {
        /**
         * Used only in the success log line.
         */
        private val vehicleNumber = vehicleNumber


    override fun onSuccess(list: List<ShippingNoteInfo>?) {
        // Skips the callback once the continuation has finished, for example after cancellation or
        // an earlier callback, because resuming it twice throws.
        if (!continuation.isCompleted) {
            BqLog.e("TimelyDeliveryHelper======>", "起运成功: $list")
            continuation.resume(list)
            BqLog.e("TimelyDeliveryHelper======>", "trafficStartOnSuccess: 成功$vehicleNumber")
        }
    }

    override fun onFailure(code: String?, message: String?) {
        if (!continuation.isCompleted) {
            BqLog.e("TimelyDeliveryHelper======>", "起运失败: $code $message")
            continuation.resumeWithException(BqTrafficException(code, message))
        }
    }
}
