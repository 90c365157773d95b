/*
 * Suspending pass-through that submits a fuel payment request via FuelRequests and returns its
 * payment model without catching errors.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelPaymentRequestModel
import com.renvenia.commonLibrary.oil.FuelPaymentModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestFuelPayment(fuelPaymentRequestModel: FuelPaymentRequestModel): FuelPaymentModel {
    return FuelRequests.requestFuelPayment(fuelPaymentRequestModel)
}
