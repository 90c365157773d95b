/*
 * Sends the held payment model to the fuel payment request when invoked and returns whatever that
 * request returns.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelPaymentRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

class FuelPaymentRequest(private val fuelPaymentRequestModel: FuelPaymentRequestModel) {
    suspend operator fun invoke() = FuelRequests.requestFuelPayment(fuelPaymentRequestModel)
}
