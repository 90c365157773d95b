/*
 * Hands AuthRetryLambda to TimelyDeliveryHelper2.retryWithNetworkRequest as the block, with
 * AuthRetryErrorLogger as the failure callback.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficSubjectModel

/**
 * 处理 `requestSendNew()` 中的认证 lambda 表达式逻辑,失败时重试。
 *
 * - 第一个参数类型为 [TimelyDeliveryService]。
 * - 第二个参数类型为 [TrafficSubjectModel]。
 */
class AuthRetryLauncher(
    private val service: TimelyDeliveryService,
    private val trafficSubjectModel: TrafficSubjectModel
) {
    suspend operator fun invoke(): Any? {
        // The result is whatever the wrapper returns, which may be trafficAuth's value or Unit.
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = { AuthRetryLambda(service, trafficSubjectModel)() }
        ) { e, i -> AuthRetryErrorLogger()(e, i) }
    }
}
