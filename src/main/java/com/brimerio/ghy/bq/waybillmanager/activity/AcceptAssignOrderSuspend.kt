/*
 * Sends the accept request for the assigned waybill using the loaded detail's mongoId, and returns
 * null without sending when the detail or its mongoId is missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.MessageRequests

/**
 * 网络请求：接受分配运单
 */
suspend fun MessageWaybillDetailsActivity.acceptAssignOrderSuspend():Int?{
  val detailModel = messageWaybillDetailModel ?: return null
  val mongoId = detailModel.mongoId ?: return null
  return MessageRequests.requestAcceptDriverAssignOrder(mongoId)
}
