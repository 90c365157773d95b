/*
 * Does the same bridging for the stop call, but the continuation here is non-null, so onSuccess
 * must never pass null on. Each handler checks isCompleted first and logs only after resuming.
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
 * 停止回调类
 * @param continuation 继续
 * @param vehicleNumber 车辆编号
 */
internal class TrafficStopCallback(
    private val continuation: CancellableContinuation<List<ShippingNoteInfo>>,
    vehicleNumber: String?
) :
    OnResultListener {
    private val vehicleNumber = vehicleNumber


    override fun onSuccess(list: List<ShippingNoteInfo>?) {
        if (!continuation.isCompleted) {
            // A null result becomes an empty list, so callers of the non-null suspend function
            // never see null.
            continuation.resume(list ?: mutableListOf())
            BqLog.e("TimelyDeliveryHelper======>", "trafficStop: 成功$vehicleNumber")
        }
    }

    override fun onFailure(code: String?, message: String?) {
        if (!continuation.isCompleted) {
            continuation.resumeWithException(BqTrafficException(code, message))
            BqLog.e("TimelyDeliveryHelper======>", "停止失败 $code--$message")
        }
    }
}
