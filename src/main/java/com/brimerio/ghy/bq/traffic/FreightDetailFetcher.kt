/*
 * Fetches the freight subject for the note's invoiceEnterpriseName through
 * TrafficRequests.requestNetworkFreightDetail, logging first; any exception goes to the caller.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficRequests
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.utils.log.BqLog

class FreightDetailFetcher(private val shippingNoteInfoExpand: ShippingNoteInfoExpand) {
    suspend operator fun invoke(): TrafficSubjectModel? {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "idToSubject: 开始获取交通部主体信息"
        )
        // A null result is returned unchanged.
        return TrafficRequests.requestNetworkFreightDetail(
            shippingNoteInfoExpand.invoiceEnterpriseName,
        )
    }
}
