package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.hdgq.locationlib.entity.ShippingNoteInfo

/**
 * 时效配送认证启动包装函数（带重试机制）
 *
 * 该函数负责：
 * 1. 调用认证协程函数执行时效配送认证流程
 * 2. 通过 retryWithNetworkRequest 以默认参数进行重试
 * 3. 每次重试时上报错误信息
 *
 * 调用关系：
 * TrafficStartWithRetry -> retryWithNetworkRequest()
 *     -> StartTrafficAuthCoroutine()（block）
 *     -> TrafficStartFailureReporter()（onRetry）
 *
 * @param activity Activity上下文
 * @param trafficSubjectModel 时效配送主体信息对象
 * @param failCallback 认证失败时的回调函数
 * @param pair 包含任务主体信息和时效配送参数的Pair对象
 * @param waybillListModelJson 路单信息模型的JSON字符串
 * @return List<ShippingNoteInfo> 运单信息列表
 */
suspend fun TrafficStartWithRetry(
    activity: Activity,
    trafficSubjectModel: TrafficSubjectModel,
    failCallback: (() -> Unit)?,
    pair: Pair<ShippingNoteInfoExpand, String?>,
    waybillListModelJson: String
): List<ShippingNoteInfo>? {
    // Only the block's exceptions reach onRetry; pair and waybillListModelJson feed only the
    // failure report, never the auth call itself.
    return TimelyDeliveryHelper2.retryWithNetworkRequest(
        block = {
            StartTrafficAuthCoroutine(activity, trafficSubjectModel, failCallback).startAuth()
        },
        onFailure = { e, i ->
            TrafficStartFailureReporter(pair, waybillListModelJson, e, i)
        }
    )
}
