/*
 * Restarts transport for a batch of waybills in order. Each waybill reuses the shared
 * TimelyDeliveryHelper.currentTrafficSubjectModel when its invoice enterprise name matches and its
 * operation time is valid; otherwise it is re-authorized, and the new subject replaces the shared
 * one so later waybills in the batch may reuse it. Only after the restart step succeeds is an
 * error record uploaded and the stored waybill list rewritten.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import app.platform.SessionManager
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.brimerio.ghy.bq.utils.log.BqLog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * @description:重新开始处理集合数据
 */

class RestartOrderList(
    private val waybillListModels: List<ShippingNoteInfoExpand>,
    private val activity: Activity
) {
    /**
     * Orders are restarted one at a time; an exception on one is only logged, so the remaining
     * orders are still processed. Coroutine cancellation is rethrown and ends the batch.
     */
    suspend fun restart() {
        waybillListModels.forEach { shippingNoteInfoExpand ->
            try {
                restartOne(shippingNoteInfoExpand)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "restartOrderList 异常了：${e.message}"
                )
            }
        }
    }

    private suspend fun restartOne(shippingNoteInfoExpand: ShippingNoteInfoExpand) {
        // 第一步 先看看认证结果是否满足 不满足重新请求
        val mTrafficSubjectModel = TimelyDeliveryHelper.currentTrafficSubjectModel
        // A null subject gives a null name, which already makes noNeedToAuthorize false, so the
        // trailing ?: true only matters when a subject exists.
        val name = mTrafficSubjectModel?.invoiceEnterpriseName

        val noNeedToAuthorize = !TextUtils.isEmpty(name)
                && TextUtils.equals(
            shippingNoteInfoExpand.invoiceEnterpriseName,
            name
        ) && (mTrafficSubjectModel?.isOperationTimeValid() ?: true)
        if (noNeedToAuthorize.not()) {
            // A null subject from authorization skips this waybill entirely: nothing is cached,
            // uploaded or saved.
            val newTrafficSubject = TimelyDeliveryHelper.authorizeShippingNote(
                shippingNoteInfoExpand,
                isStart = false
            ) ?: return
            // The retry step runs on Dispatchers.Main; a null result abandons the waybill before
            // the new subject is cached.
            withContext(Dispatchers.Main) {
                AuthRetryCoroutine(activity, newTrafficSubject, shippingNoteInfoExpand).run { invoke() }
            } ?: return
            newTrafficSubject.operationTime = System.currentTimeMillis()
            TimelyDeliveryHelper.currentTrafficSubjectModel = newTrafficSubject
        }
        // 传输开始 不需要认证
        val restartOffset = withContext(Dispatchers.Main) {
            // A null result stops this waybill before the upload and the save; otherwise the
            // returned list is searched below for this waybill's entry.
            return@withContext RestartRetryCoroutine(activity, shippingNoteInfoExpand).run { invoke() }
        } ?: return

        TimelyDeliveryHelper.uploadTrafficErrorDetail(
            RequestTrafficErrorModel(
                "4",
                "1",
                "",
                "",
                shippingNoteInfoExpand.transportOrderId,
                Gson().toJson(shippingNoteInfoExpand.shippingNoteInfo)
            )
        )
        // 如果到了这 就已经算是恢复传输了 前面失败了这个函数就不会走到这一步
        // 更新集合内容
        // 第一步获取集合 构建一个新的list 里面不含当前运输的运单集合
        val mutableListOf = TimelyDeliveryHelper.getLocalTrafficList()
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "restartOrderList 获取的集合数据为:${mutableListOf.size}"
        )
        // Dropping every stored entry with the same shipping note number and then appending the
        // updated one keeps one entry per number; for example, 3 stored entries with one match
        // become 2, then 3 after the add.
        val newList =
            mutableListOf.filter {
                !TextUtils.equals(
                    it.shippingNoteInfo.shippingNoteNumber,
                    shippingNoteInfoExpand.shippingNoteInfo.shippingNoteNumber
                )
            }
                .toMutableList()
        // 如果已传输成功数据包含了运单号 就说明该运单上传了
        val first =
            restartOffset.firstOrNull { shippingNoteInfoExpand.shippingNoteInfo.shippingNoteNumber == it.shippingNoteNumber }
        // This is read again because the block above may have replaced the subject; with none
        // cached, both fields become empty strings.
        val mTrafficSubjectModel2 = TimelyDeliveryHelper.currentTrafficSubjectModel
        shippingNoteInfoExpand.appAndroidSecurity =
            mTrafficSubjectModel2?.appAndroidSecurity ?: ""
        shippingNoteInfoExpand.enterpriseSenderCode =
            mTrafficSubjectModel2?.enterpriseSenderCode ?: ""
        // The interval comes from this waybill's entry in the restart result, or TIMER_INTERVAL
        // when the waybill is not in that list.
        shippingNoteInfoExpand.shippingNoteInfo.interval = first?.interval ?: TimelyDeliveryHelper2.TIMER_INTERVAL
        newList.add(shippingNoteInfoExpand)
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "restartOrderList 添加后的集合数据为:${newList.size}"
        )
        //更新存储（集合）
        val json = Gson().toJson(newList)
        // The whole list is serialized and overwrites the stored value.
        SessionManager.saveShippingNoteInfo(json)
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "restartOrderList 重启保存数据成功"
        )
    }
}
