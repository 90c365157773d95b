/*
 * Requests the default car for the detail's orderType, sent in its string form; returns null
 * without a request when the detail or orderType is missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests

suspend fun MessageWaybillDetailsActivity.requestDefaultCarSuspend():CarManagerModel?{
  val alertModel = messageWaybillDetailModel ?: return null
  val orderType = alertModel.orderType ?:return null
  val carType = orderType.toString()
  return CarRequests.requestDefaultCar(carType)
}
