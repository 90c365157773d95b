/*
 * Runs one start attempt for a timely-delivery shipping note by calling
 * TimelyDeliveryHelper2.trafficStart with the note's vehicle number, driver name and the pair's
 * second value. A successful call's list is returned directly. A BqTrafficException whose code is
 * in TimelyDeliveryHelper2.traffic_error_code is rethrown so that an outer retry loop can try
 * again. Any other code is uploaded through TimelyDeliveryHelper.uploadTrafficErrorDetail, after
 * which failCallback runs and null is returned.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo

/**
 * 单次起运（本身不含重试逻辑）
 *
 * 该函数负责执行单次时效配送起运。主要功能：
 * 1. 调用时效配送起运接口
 * 2. 处理起运成功的情况，返回运单列表
 * 3. 处理不同类型的起运失败情况
 *
 * 调用关系：
 * TrafficStartWithRetryAlt -> [TrafficStartAttempt] -> TimelyDeliveryHelper2.trafficStart
 *
 * @param pair 包含任务主体信息和时效配送参数的Pair对象
 * @param activity 触发起运流程的Activity上下文
 * @param waybillListModelJson 路单列表数据(Json化)
 * @param failCallback 起运失败时需要执行的回调函数
 * @return List<ShippingNoteInfo>? 起运成功时返回运单信息列表，失败时返回null
 * @throws BqTrafficException 当错误码在重试列表中时抛出异常，允许上层重试机制处理
 *
 * 起运流程：
 * 1. 记录操作时间戳
 * 2. 尝试起运
 * 3. 起运成功 -> 返回运单信息
 * 4. 起运失败(错误码可重试) -> 抛出异常，交由上层处理
 * 5. 起运失败(错误码不可重试) -> 上报错误并执行回调
 */
suspend fun TrafficStartAttempt(
    pair: Pair<ShippingNoteInfoExpand, String?>,
    activity: Activity,
    waybillListModelJson: String,
    failCallback: (() -> Unit)?
): List<ShippingNoteInfo>? {
    Log.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "开始起运 " + TimelyDeliveryHelper2.toStringStr(pair.first.shippingNoteInfo)
    )
    // Stamps the shared current traffic subject with the attempt time; when no subject is set, the
    // safe call does nothing.
    TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime = System.currentTimeMillis()
    try {
        // A null pair.second is passed on as an empty string.
        val list = TimelyDeliveryHelper2.trafficStart(
            activity,
            pair.first.shippingNoteInfo.vehicleNumber,
            pair.first.shippingNoteInfo.driverName,
            pair.second ?: "",
            pair.first.shippingNoteInfo
        )
        return list

    } catch (e: BqTrafficException) {
        //若在这些错误码之中，抛出异常重试
        if (TimelyDeliveryHelper2.traffic_error_code.find { TextUtils.equals(it, e.code) } != null) {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent " + "这个错误是：" + e.code)
            throw e
        } else {
            //否则代表本次起运失败，上报服务器
            BqLog.e(
                "TimelyDeliveryHelper======>", "startTrafficEvent " + "这个错误不在重试范围内 起运失败" + e.code
            )

            val requestTrafficErrorModel = RequestTrafficErrorModel(
                "1",
                "2",
                e.message,
                e.code,
                pair.first.transportOrderId,
                Gson().toJson(pair.first.shippingNoteInfo),
                waybillListModelJson
            )
            TimelyDeliveryHelper.uploadTrafficErrorDetail(requestTrafficErrorModel)
        }
    }
    // Reached only after a non-retryable BqTrafficException has been reported; exceptions of other
    // types are not caught here and propagate to the caller.
    BqLog.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "起运失败信息上传完成"
    )
    failCallback?.invoke()
    return null
}
