/*
 * Runs FreightDetailFetcher inside TimelyDeliveryHelper2.retryWithNetworkRequest, with
 * DetailRetryErrorLogger receiving reported failures and their index.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficSubjectModel

/**
 * 获取交通部主体信息,失败时重试。
 */
class FreightDetailLambda(private val shippingNoteInfoExpand: ShippingNoteInfoExpand) {
    suspend operator fun invoke(): TrafficSubjectModel? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = { FreightDetailFetcher(shippingNoteInfoExpand)() }
        ) { e, i -> DetailRetryErrorLogger()(e, i) }
    }
}
