package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelPaymentRequest
import com.renvenia.commonLibrary.oil.FuelPaymentResult
import com.renvenia.commonLibrary.oil.FuelRequests

/**
 * Suspends for the payment call; any exception it throws reaches the caller.
 */
suspend fun requestFuelPayment(fuelPaymentRequestModel: FuelPaymentRequest): FuelPaymentResult {
    return FuelRequests.requestFuelPayment(fuelPaymentRequestModel)
}
