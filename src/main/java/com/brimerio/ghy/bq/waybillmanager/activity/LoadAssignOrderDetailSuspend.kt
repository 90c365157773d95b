/*
 * Fetches the assigned-order detail for the activity's messageId; returns null without a request
 * while messageId is still unset.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.commonLibrary.message.MessageWaybillDetailModel

/**
 * 网络请求：获取分配运单详情
 */
suspend fun MessageWaybillDetailsActivity.loadAssignOrderDetailSuspend(): MessageWaybillDetailModel? {
  val id = messageId ?: return null
  return MessageRequests.requestDriverAssignOrderDetail(id)
}
