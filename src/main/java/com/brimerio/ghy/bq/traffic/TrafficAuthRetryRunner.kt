/*
 * Runs one traffic authentication through TimelyDeliveryHelper2.retryWithNetworkRequest, stamping
 * the shared current subject model's operation time before each attempt. A BqTrafficException
 * whose code is listed in traffic_error_code goes back to the retry helper. Any other code is
 * logged, then the runner waits one report interval and puts the same note back on
 * service.noteFlow. The helper's onFailure only logs the message and attempt count.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TrafficAuthRetryRunner(
    private val service: TimelyDeliveryService,
    private val trafficSubjectModel: TrafficSubjectModel,
    private val item: ShippingNoteInfoExpand
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = {
                TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime =System.currentTimeMillis()
                BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 开始认证")
                try {
                    // 执行认证
                    TimelyDeliveryHelper2.trafficAuth(service,trafficSubjectModel)
                
                } catch (e: BqTrafficException) {
                    val traffic_error_code = TimelyDeliveryHelper2.traffic_error_code
                    // TextUtils.equals also treats two nulls as equal, so a null e.code matches a
                    // null entry in the list.
                    val find = traffic_error_code.find { errcode-> TextUtils.equals(errcode,e.code) }
                    if(find !=null){
                        // 错误码在重试范围内，抛出以触发重试
                        throw e
                    }
                    // From here on, the failure is handled locally and is not passed to the retry
                    // helper.
                    BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 这个错误不在重试范围内 认证失败" + e.code)
                    // 等待一个上报间隔
                    val interval = item.shippingNoteInfo.interval.toLong()
                    // delay takes milliseconds, so an interval of 30000 suspends this coroutine
                    // for 30 seconds before the note is re-queued.
                    delay(interval)
                    // 将运单重新发送到流中
                    service.noteFlow.emit(item)
                }
            },
            onFailure = {errMsg, time->
                BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 重试$time"+" 认证失败${errMsg.message}")
            }
        )
    }
}
