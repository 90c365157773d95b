/*
 * Sends each queued shipping note's location report, first re-authorizing whenever the cached
 * traffic subject is missing, belongs to a different invoice enterprise or has timed out. Both
 * authorization and sending run on the main dispatcher through
 * TimelyDeliveryHelper2.retryWithNetworkRequest. A failed subject fetch or authorization returns
 * from invoke, which stops processing of every note after it. After a successful send, the note
 * replaces its stored copy in the saved JSON list with the interval that came back, and a
 * DelayedSendTask is launched for it. TimelyDeliveryHelper.currentTrafficSubjectModel carries the
 * authorization state from one note to the next.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.platform.SessionManager

class SendShippingNotesJob(
    private val shippingNoteInfos: List<ShippingNoteInfoExpand>,
    private val service: TimelyDeliveryService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        //遍历所有订单
        for (item in shippingNoteInfos) {
            // With no cached subject the emptiness check already fails, so pass is false and
            // re-authorization follows. A cached subject passes only if its enterprise name equals
            // this note's and isOperationTimeValid() holds.
            val pass =
                !TextUtils.isEmpty(TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName) &&
                        TextUtils.equals(
                            item.invoiceEnterpriseName,
                            TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName
                        ) &&
                        TimelyDeliveryHelper.currentTrafficSubjectModel?.isOperationTimeValid() ?: true //当前对象是未超时的,可以直接发送点位信息
            if (!pass) {
                BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 延迟发送订单,延迟时间为${item.shippingNoteInfo.interval}")
                // A null subject returns from invoke immediately, so this note and any later ones
                // are not sent in this call.
                val trafficSubjectModel = FetchSubjectLambda(item)(scope) ?: return
                //重新授权
                val authResult = withContext(Dispatchers.Main) {
                    // A null result means the authorization retries gave up, and invoke then
                    // returns in the same way as a failed fetch.
                    TimelyDeliveryHelper2.retryWithNetworkRequest(
                        block = { TrafficAuthWithRetry(service, trafficSubjectModel, item)() },
                        onFailure = { e, retry -> AuthRetryLogger()(e, retry) }
                    )
                } ?: return
                // Stamping the time and caching the subject lets later notes with the same
                // enterprise name skip re-authorization while the operation time stays valid.
                trafficSubjectModel.operationTime = System.currentTimeMillis()
                TimelyDeliveryHelper.currentTrafficSubjectModel = trafficSubjectModel
            }

            //发送点位信息
            var reEmitted = false
            val response = withContext(Dispatchers.Main) {
                TimelyDeliveryHelper2.retryWithNetworkRequest(
                    block = {
                        BqLog.e(
                            "TimelyDeliveryHelper======>",
                            "TimelyDeliveryService 发送点位${
                                TimelyDeliveryHelper2.toStringStr(item.shippingNoteInfo)
                            }"
                        )
                        TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime =
                            System.currentTimeMillis()
                        try {
                            // The top activity is used as the context when there is one, otherwise
                            // the service itself.
                            TimelyDeliveryHelper2.trafficSend(
                                ActivityManager.instance.topActivity ?: service,
                                item.shippingNoteInfo.vehicleNumber,
                                item.shippingNoteInfo.driverName,
                                "",
                                item.shippingNoteInfo
                            )
                        } catch (e: BqTrafficException) {
                            // Codes listed in traffic_error_code are rethrown so the retry helper
                            // tries again. Any other code is only logged and falls through to
                            // re-emitting the note.
                            if (TimelyDeliveryHelper2.traffic_error_code.any {
                                    TextUtils.equals(
                                        it,
                                        e.code
                                    )
                                }) {
                                throw e
                            } else {
                                BqLog.e(
                                    "TimelyDeliveryHelper======>",
                                    "TimelyDeliveryService 这个错误不在重试范围内 发送失败${e.code}"
                                )
                            }
                            // A non-retryable error ends this send. After waiting one interval the
                            // item is emitted back into the flow so it gets another pass, and an
                            // empty list is returned instead of null; the success branch below
                            // is skipped for a re-emitted item.
                            delay(item.shippingNoteInfo.interval)
                            service.noteFlow.emit(item)
                            reEmitted = true
                            arrayListOf<ShippingNoteInfo>()
                        }
                    },
                    onFailure = { e, attempt ->
                        BqLog.e(
                            "TimelyDeliveryHelper======>",
                            "TimelyDeliveryService 重试$attempt 发送发送点位失败,失败信息为${e.message}"
                        )
                    }
                )
            }
            // A null response means the retries were exhausted. The note is then neither saved nor
            // scheduled here.
            if (response != null && !reEmitted) {
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "TimelyDeliveryService 上送订单成功"
                )

                //将之前的数据替换成被处理过的数据
                //先获取之前存在本地的数据
                val savedShippingNoteInfos = TimelyDeliveryHelper.getLocalTrafficList()
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "TimelyDeliveryService 获取的集合数据为:${savedShippingNoteInfos.size}"
                )
                // Filtering by note number drops every earlier copy of this note, including
                // duplicates, so the list ends with exactly one entry for it, appended at the end.
                val updatedList = savedShippingNoteInfos.filter { old ->
                    !TextUtils.equals(
                        old.shippingNoteInfo.shippingNoteNumber,
                        item.shippingNoteInfo.shippingNoteNumber
                    )
                }.toMutableList()
                //获取上送间隔
                val shippingNoteInfo = response.firstOrNull { oldItem ->
                    item.shippingNoteInfo.shippingNoteNumber == oldItem.shippingNoteNumber
                }
                // Uses the interval returned for this note number, or 6000 ms when the response
                // has no matching entry.
                item.shippingNoteInfo.interval = shippingNoteInfo?.interval ?: 6000L

                updatedList.add(item)
                // The whole saved list is rewritten on each successful send, not merged.
                val updatedListJson = Gson().toJson(updatedList)
                SessionManager.saveShippingNoteInfo(updatedListJson)
                // The task runs on the IO dispatcher inside the caller's scope, so it is cancelled
                // along with that scope, and the loop goes on without waiting for it.
                scope.async(Dispatchers.IO) { DelayedSendTask(item, service)(this) }.start()
            }
        }
        // This is reached only when no fetch or authorization failure returned early.
        BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService: 将远程订单发送点位成功")
    }
}
