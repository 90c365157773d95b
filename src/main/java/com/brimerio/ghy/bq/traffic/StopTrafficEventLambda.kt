/*
 * Completes arrival for one waybill as a suspend function. It converts the waybill detail into
 * shipping note info and looks up the subject used for arrival. It reuses the cached current
 * subject when it still matches, and otherwise authenticates again on the main thread. It then
 * runs the stop task on the main thread, uploads a record of the result and drops the waybill from
 * the locally saved list. Finally it hands off to the success callback, or restarts sending when
 * there is none.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.platform.SessionManager
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun stopTrafficEventLambda(waybillDetailModel: WaybillDetail, failCallback: (() -> Unit)?, waybillListModelJson: String, successCallback: (() -> Unit)?, activity: Activity) {
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 交通部到达Stop 验证 进不进协程方法 true"
    )
    // sln is a Pair; its first element supplies both the enterprise name used for matching and the
    // shippingNoteInfo uploaded later.
    val sln = TimelyDeliveryHelper2.inWaybillDetailModelToShippingNoteInfo(waybillDetailModel)
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 交通部到达Stop 验证 进了协程方法 转换实体成功"
    )
    //运单到达主体使用的相关联的
    val mainInfo =
        TimelyDeliveryHelper.fetchShippingTrafficSubject(sln.first, "2", "2")
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 到达获取交通部主体信息成功" + mainInfo?.invoiceEnterpriseName
    )
    // Without a subject, neither authentication nor the stop task runs; only failCallback reports
    // the outcome.
    if (mainInfo == null) {
        //如果没有拿到相关主体 直接失败的回调
        failCallback?.invoke()
        return
    }
    //匹配  通过前置输入的主体信息与 本条订单的使用的主体信息进行此处的校验
    val subjectMatches =
        !TextUtils.isEmpty(TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName) && TextUtils.equals(
            sln.first.invoiceEnterpriseName,
            TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName
        ) && (TimelyDeliveryHelper.currentTrafficSubjectModel?.isOperationTimeValid() != false/*检验id时间是否过期*/)
    // Authentication is skipped only when the cached name is non-empty, equals this waybill's
    // name, and isOperationTimeValid() is not false. For example, cached "A" against waybill "A"
    // reuses the cache, while waybill "B" forces authentication.
    if (!subjectMatches) {
        BqLog.e(
            TrafficModelCache.TAG,
            "stopTrafficEvent 因主体不一致,重新获取交通部主体信息. 旧的主体信息${TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName} 该订单的主体信息${sln.first.invoiceEnterpriseName}"
        )
        //只有新主体才进行鉴权
        val result = withContext(Dispatchers.Main) {
            // failCallback is passed into the task, so a null result simply returns here without
            // calling it again.
            AuthStopRetryTask(activity, mainInfo, failCallback, waybillDetailModel, sln, waybillListModelJson)()
        }
        if (result == null) {
            //失败
            return
        }
        Log.e(TrafficModelCache.TAG, "stopTrafficEvent: 认证返回的主体信息" + result.size)
        // Stamping the time and caching this subject lets later waybills with the same name skip
        // authentication while it stays valid.
        mainInfo.operationTime = System.currentTimeMillis()//认证成功重新记录私库时间
        TimelyDeliveryHelper.currentTrafficSubjectModel = mainInfo
    }
    val result = withContext(Dispatchers.Main) {
        // Runs on both paths, whether or not authentication happened above.
        StopRetryTask(sln, activity, waybillListModelJson, failCallback, waybillDetailModel)()
    }
    if (result == null) {
        //失败
        return
    }
    Log.e(TrafficModelCache.TAG, "stopTrafficEvent 到达完成...")
    // The shipping note info is sent as JSON together with the caller's list JSON.
    val requestModel = RequestTrafficErrorModel(
        "2",
        "1",
        "", "",
        waybillDetailModel.transportOrderId,
        Gson().toJson(sln.first.shippingNoteInfo),
        waybillListModelJson
    )
    //await阻塞的上传
    TimelyDeliveryHelper.uploadTrafficErrorDetail(requestModel)
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 到达成功信息上传完成"
    )
    //保存订单
    //将已到达的单 移除监控
    //先获取下当前集合
    val map = TimelyDeliveryHelper.getLocalTrafficList()
    // Every saved entry whose shippingNoteNumber equals this waybill's transportNumber is dropped.
    // The rest is written through SessionManager, not through TrafficModelCache.
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 保存前的集合数据为:" + map.size
    )
    //保存当前集合进行转换
    val jsonErrorList = map.filter { model ->
        !TextUtils.equals(
            model.shippingNoteInfo.shippingNoteNumber,
            waybillDetailModel.transportNumber
        )
    }.toMutableList()
    //保存此时的集合
    val json = Gson().toJson(jsonErrorList)
    //保存集合
    SessionManager.saveShippingNoteInfo(json)
    BqLog.e(
        TrafficModelCache.TAG,
        "stopTrafficEvent 保存后数据个数为" + TimelyDeliveryHelper.getLocalTrafficList().size
    )
    // With no success callback, sending restarts from the activity instead.
    if (successCallback != null) {
        successCallback.invoke()
    } else {
        TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
    }
}
