/*
 * Wraps TrafficStartAttempt in TimelyDeliveryHelper2.retryWithNetworkRequest with its default
 * settings, passing TrafficStartFailureReporterAlt as the failure handler.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.hdgq.locationlib.entity.ShippingNoteInfo

/**
 * 时效配送起运流程（带重试）
 *
 * @param pair 时效配送任务运单的控制实体（包含任务信息和账号信息）
 * @param activity 触发本次起运的activity页面
 *
 * 调用说明：
 * - 以默认参数调用 retryWithNetworkRequest，block 中调用 TrafficStartAttempt(...)
 * - 每次重试时由 TrafficStartFailureReporterAlt(...) 上报失败信息
 */
suspend fun TrafficStartWithRetryAlt(
    pair: Pair<ShippingNoteInfoExpand, String?>,
    activity: Activity,
    waybillListModelJson: String,
    failCallback: (() -> Unit)?
): List<ShippingNoteInfo>? {
    // Inside the block, retryable BqTrafficException codes are rethrown, while non-retryable ones
    // are already reported and come back as null.
    return TimelyDeliveryHelper2.retryWithNetworkRequest(
        block = {
            TrafficStartAttempt(pair, activity, waybillListModelJson, failCallback)
        },
        onFailure = { e, i ->
            TrafficStartFailureReporterAlt(pair, waybillListModelJson, e, i)
        }
    )

}
