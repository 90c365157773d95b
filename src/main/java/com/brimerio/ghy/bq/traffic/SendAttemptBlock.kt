/*
 * Makes one send attempt for a shipping note and serves as the block of the helper's retry call.
 * It resets the current traffic subject's timer, then sends through TimelyDeliveryHelper2 and
 * returns its result. A BqTrafficException whose code is in the helper's error-code list is
 * rethrown to the retry caller. Any other code makes it wait the note's interval, re-queue the
 * note on noteFlow and return an empty list.
 */
package com.brimerio.ghy.bq.traffic

import android.content.ContextWrapper
import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.delay

internal class SendAttemptBlock(
    private val service: TimelyDeliveryService,
    private val shippingNoteInfoExpand: ShippingNoteInfoExpand
) : suspend () -> List<ShippingNoteInfo>? {
    override suspend operator fun invoke(): List<ShippingNoteInfo>? {
        BqLog.e(service.logTag, "requestSendNew: 发送点位")
        // 发送前重置开始计时时间
        val currentTrafficSubjectModel: TrafficSubjectModel? =
            TimelyDeliveryHelper.currentTrafficSubjectModel
        // This is skipped when there is no current model; otherwise the timer restarts before
        // every attempt.
        currentTrafficSubjectModel?.operationTime = System.currentTimeMillis()
        try {
            // 获取当前栈顶 Activity，为空时使用 Service 本身
            val topActivity: ContextWrapper? = ActivityManager.instance.topActivity
            return TimelyDeliveryHelper2.trafficSend(
                if (topActivity == null) service else topActivity,
                shippingNoteInfoExpand.shippingNoteInfo.vehicleNumber,
                shippingNoteInfoExpand.shippingNoteInfo.driverName, "",
                shippingNoteInfoExpand.shippingNoteInfo
            )
        } catch (bqTrafficException: BqTrafficException) {
            //判断是否在特定范围内的错误码
            val isTrafficError: Boolean =
                TimelyDeliveryHelper2.traffic_error_code.find {
                    TextUtils.equals(it, bqTrafficException.code)
                } != null
            if (isTrafficError) {
                throw bqTrafficException
            } else {
                //不在特定范围内 需要 延迟发送
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "TimelyDeliveryService 这个错误不在重试范围内 发送失败" + bqTrafficException.code
                )
                delay(shippingNoteInfoExpand.shippingNoteInfo.interval)
                service.noteFlow.emit(shippingNoteInfoExpand)
            }
        }
        // Reached only after a re-queue, so an empty list means the note went back to the flow
        // rather than being sent.
        return ArrayList<ShippingNoteInfo>()
    }
}
