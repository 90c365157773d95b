/*
 * Binds the driver to the detail's carCaptainId; null means no request was sent because the detail
 * or captain id is missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.captain.CaptainService

suspend fun MessageWaybillDetailsActivity.bindDriverCaptainSuspend():Boolean?{
  val alertModel = messageWaybillDetailModel ?: return null
  val captainId = alertModel.carCaptainId ?: return null
  return CaptainService.requestDriverCaptainBind(captainId)
}
