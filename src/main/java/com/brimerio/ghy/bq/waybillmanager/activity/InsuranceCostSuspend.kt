/*
 * Requests the driver's insurance cost for the loaded detail as a non-bidding order; missing
 * fields become "0" rather than stopping the request.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.order.OrderRequests

suspend fun MessageWaybillDetailsActivity.insuranceCostSuspend():Double?{
  val orderId = messageWaybillDetailModel?.orderId ?: "0"
  // driverCost and amount both take undertakeAmount, so the request always gets two equal amounts.
  val driverCost = messageWaybillDetailModel?.undertakeAmount ?: "0"
  val amount = messageWaybillDetailModel?.undertakeAmount ?: "0"
  val isBidding = false

  return OrderRequests.requestDriverInsuranceCost(orderId,driverCost,amount,isBidding)
}
