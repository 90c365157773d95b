/*
 * Sends the reject request for the assigned waybill using the detail's mongoId; Unit means it was
 * sent, and null means the detail or mongoId was missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.MessageRequests

/*
网络请求：拒绝分配运单
 */

suspend fun MessageWaybillDetailsActivity.rejectAssignOrderSuspend():Unit?{
  val detailModel = messageWaybillDetailModel ?: return null
  val mongoId = detailModel.mongoId ?: return null
  MessageRequests.requestRejectDriverAssignOrder(mongoId)
  return Unit
}
