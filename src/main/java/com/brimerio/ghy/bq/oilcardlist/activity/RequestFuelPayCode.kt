/*
 * Suspending pass-through that asks FuelRequests for a passive payment code; errors from that call
 * propagate unchanged to the caller.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelPassivePaymentModel
import com.renvenia.commonLibrary.oil.FuelPassivePaymentRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestFuelPayCode(requestModel: FuelPassivePaymentRequestModel): FuelPassivePaymentModel {
    return FuelRequests.requestFuelPayCode(requestModel)
}
