/*
 * Sends one location note through TimelyDeliveryHelper2.retryWithNetworkRequest and returns the
 * helper's result: the list from trafficSend, or null. Each attempt logs the note and stamps the
 * shared current subject model's operation time before sending. Codes listed in traffic_error_code
 * are rethrown so the retry helper handles them. Any other code is logged, then the runner waits
 * one interval, re-emits the note on service.noteFlow and yields null. The helper's onFailure only
 * logs.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TrafficSendRetryRunner(
    private val service: TimelyDeliveryService,
    private val item: ShippingNoteInfoExpand
) {

    suspend operator fun invoke(scope: CoroutineScope): List<ShippingNoteInfo>? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = {
                BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 发送点位"
                        + TimelyDeliveryHelper2.toStringStr(item.shippingNoteInfo)
                )

                TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime =System.currentTimeMillis()
                try {
                    // The top activity is used as the context when one exists, and the service
                    // otherwise. The note's vehicle number and driver name are passed along with
                    // an empty string and the note itself.
                    TimelyDeliveryHelper2.trafficSend(ActivityManager.instance.topActivity ?:service, item.shippingNoteInfo.vehicleNumber,
                        item.shippingNoteInfo.driverName , "",
                        item.shippingNoteInfo
                    )

                } catch (e: BqTrafficException) {
                    val traffic_error_code = TimelyDeliveryHelper2.traffic_error_code
                    // The matching works the same way as in authentication: TextUtils.equals
                    // compares the codes, so two null codes count as a match.
                    val find = traffic_error_code.find { errcode-> TextUtils.equals(errcode,e.code) }
                    if(find !=null){
                        // 错误码在重试范围内，抛出以触发重试
                        throw e
                    }
                    // The failure is not rethrown, so the retry helper sees this attempt end
                    // without an exception and its result is the null below.
                    BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 这个错误不在重试范围内 发送失败" + e.code)
                    // 等待一个上报间隔
                    val interval = item.shippingNoteInfo.interval.toLong()
                    // The interval is treated as milliseconds, for example 30000 gives 30 seconds.
                    // The note re-enters the flow only after this wait.
                    delay(interval)
                    // 将运单重新发送到流中
                    service.noteFlow.emit(item)
                    // The catch branch yields null, so the caller neither saves nor reschedules
                    // the re-emitted note.
                    null
                }
            },
            onFailure = {errMsg, time->
                BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 重试$time"+" 发送发送点位失败,失败信息为${errMsg.message}")
            }
        )
    }
}
