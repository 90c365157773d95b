/*
 * Serializable request whose order, waybill, amount and plate fields are all optional strings
 * defaulting to null, so any can be omitted.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class WaybillEnergyAmountRequest(
  val orderNo: String? = null,
  val orderId: String? = null,
  val waybillNo: String? = null,
  val waybillId: String? = null,
  val amount: String? = null,
  val vehiclePlate: String? = null,
)  {
  companion object
}
