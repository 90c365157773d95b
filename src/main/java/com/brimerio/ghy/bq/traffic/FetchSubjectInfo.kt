/*
 * Requests the subject model for a shipment by its invoicing enterprise name; this makes a single
 * attempt with no retry, so callers such as retryTrafficUpload wrap it.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficRequests
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.utils.log.BqLog

suspend fun fetchSubjectInfo(shippingNoteInfoExpand: ShippingNoteInfoExpand): TrafficSubjectModel? {
  BqLog.e(
      "TimelyDeliveryHelper======>", "idToSubject: 开始获取交通部主体信息"
                                                                  )
  val requestNetworkFreightDetail =
    TrafficRequests.requestNetworkFreightDetail(shippingNoteInfoExpand.invoiceEnterpriseName)
  return requestNetworkFreightDetail
}
