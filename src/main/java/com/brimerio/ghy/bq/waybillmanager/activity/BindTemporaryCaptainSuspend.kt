/*
 * Binds a temporary captain using the detail's carCaptainId and the given path; Unit means the
 * request was sent, and null means it was skipped.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.captain.CaptainService

suspend fun MessageWaybillDetailsActivity.bindTemporaryCaptainSuspend(path:String):Unit?{
  val detailModel = messageWaybillDetailModel ?: return null
  val captainId = detailModel.carCaptainId ?: return null
  CaptainService.requestBindingTemporaryCaptain(captainId,path)
  return Unit
}
