/*
 * Starts the traffic event for one waybill and records it locally. It converts the waybill detail
 * and first makes sure TimelyDeliveryHelper.currentTrafficSubjectModel holds a subject for the
 * same invoice enterprise that is still time-valid. If not, it fetches a new one and runs
 * TrafficStartWithRetry on the main thread. Then it runs TrafficStartWithRetryAlt, uploads a
 * record, and replaces this note's entry in the saved list. Either successCallback or
 * startTrafficSendWithCheck runs last.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.log.BqLog
import com.google.gson.Gson

import app.platform.SessionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startTrafficEvent(
    waybillDetailModel: WaybillDetail,
    failCallback: (() -> Unit)?, waybillListModelJson: String, successCallback: (() -> Unit)?, activity: Activity
) {

    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent: 起运开始操作")

    // Only the first component of the conversion result is used below.
    val shippingNoteInfo = TimelyDeliveryHelper2.inWaybillDetailModelToShippingNoteInfo(waybillDetailModel)
    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 转换实体完成.")
    // Refetch the traffic subject when none is cached, it belongs to another enterprise or it has expired
    if (TimelyDeliveryHelper.currentTrafficSubjectModel == null
        || TimelyDeliveryHelper.currentTrafficSubjectModel!!.invoiceEnterpriseName.isNullOrEmpty()
        || !TextUtils.equals(
            shippingNoteInfo.first.invoiceEnterpriseName,
            TimelyDeliveryHelper.currentTrafficSubjectModel!!.invoiceEnterpriseName
        ) || !TimelyDeliveryHelper.currentTrafficSubjectModel!!.isOperationTimeValid()
    ) {
        BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent " +
                    "因主体不一致,重新获取交通部主体信息. " +
                    "旧的主体信息" + TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName +
                    " 该订单的主体信息" + shippingNoteInfo.first.invoiceEnterpriseName
        )

        val subjectModel = TimelyDeliveryHelper.fetchShippingTrafficSubject(
            shippingNoteInfo.first,
            "1", "2")

        BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 起运获取交通部主体信息成功" +
                    subjectModel?.invoiceEnterpriseName
        )

        // With no subject fetched, the fail callback runs and nothing is cached, so the next call
        // fetches again.
        if (subjectModel == null) {
            failCallback?.invoke()
            return
        }

        val result = withContext(Dispatchers.Main) {
            TrafficStartWithRetry(
                activity,
                subjectModel,
                failCallback,
                shippingNoteInfo,
                waybillListModelJson
            )
        }
        // A null start result returns before caching, so the subject is not reused by later calls.
        result ?: return
        // Stamps the refresh time before the subject is cached for later calls.
        subjectModel.operationTime = System.currentTimeMillis()
        TimelyDeliveryHelper.currentTrafficSubjectModel = subjectModel
    }
    Log.e("TimelyDeliveryHelper======>","startTrafficEvent 认证的主体信息${TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName}")
    // A null result ends the event here, with no upload and no local save.
    val retryResult = withContext(Dispatchers.Main,) {
        TrafficStartWithRetryAlt(shippingNoteInfo, activity, waybillListModelJson, failCallback)
    } ?: return
    Log.e("TimelyDeliveryHelper======>","startTrafficEvent 起运完成...")

    // The upload only happens after both start steps have returned non-null results.
    TimelyDeliveryHelper.uploadTrafficErrorDetail(RequestTrafficErrorModel(
        "1",
        "1",
        "",
        "",
        shippingNoteInfo.first.transportOrderId,
        Gson().toJson(shippingNoteInfo.first.shippingNoteInfo),
        waybillListModelJson)
    )

    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 起运成功信息上传完成")

    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 开始插入本地数据")

    val shippingNoteList = TimelyDeliveryHelper.getLocalTrafficList()
    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 获取的集合数据为:${shippingNoteList.size}")

    // The matching result entry supplies the interval. If no entry matches or its interval is
    // null, TIMER_INTERVAL is used.
    val shippingNoteInfo2 = retryResult.find { shippingNoteInfo.first.shippingNoteInfo.shippingNoteNumber == it.shippingNoteNumber }
    // Drops any stored entry with the same shipping note number. For example, stored [A, B] plus a
    // restart of B saves [A, B], with the new B holding the fresh subject fields.
    val mutableList = shippingNoteList.filter { !TextUtils.equals(it.shippingNoteInfo.shippingNoteNumber,
        shippingNoteInfo.first.shippingNoteInfo.shippingNoteNumber
    ) }.toMutableList()
    // apply changes the converted object itself. The security fields become empty strings when no
    // subject is cached.
    val addShippingNote = shippingNoteInfo.first.apply {
        this.appAndroidSecurity = TimelyDeliveryHelper.currentTrafficSubjectModel?.appAndroidSecurity ?: ""
        this.enterpriseSenderCode = TimelyDeliveryHelper.currentTrafficSubjectModel?.enterpriseSenderCode ?: ""
        this.shippingNoteInfo.interval = shippingNoteInfo2?.interval ?: TimelyDeliveryHelper2.TIMER_INTERVAL
    }
    mutableList.add(addShippingNote)
    // Overwrites the whole saved list with this JSON.
    SessionManager.saveShippingNoteInfo(Gson().toJson(mutableList))
    BqLog.e("TimelyDeliveryHelper======>","startTrafficEvent 保存的数据个数为" + mutableList.size)
    // Only when no successCallback is given does this function start the checked send itself.
    if (successCallback != null) {
        successCallback.invoke()
    }else{
        TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
    }
}
