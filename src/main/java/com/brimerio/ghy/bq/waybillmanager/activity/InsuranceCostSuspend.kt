package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.order.OrderRequests

suspend fun MessageWaybillDetailsActivity.insuranceCostSuspend():Double?{
  // Each missing field falls back to the string "0", so the request is always sent, even before
  // details load.
  val usageType = messageWaybillDetailModel?.orderId ?: "0"
  val arrivalTime = messageWaybillDetailModel?.undertakeAmount ?: "0"
  val departTime = messageWaybillDetailModel?.undertakeAmount ?: "0"
  val status = false

  val result= OrderRequests.requestDriverInsuranceCost(usageType,arrivalTime,departTime,status)
  return result
}
