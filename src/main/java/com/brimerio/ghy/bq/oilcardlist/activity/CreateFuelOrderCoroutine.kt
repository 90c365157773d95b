/*
 * Suspending wrapper that sends a fuel order request through FuelRequests and returns the created
 * order model as received.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.CreateFuelOrderModel
import com.renvenia.commonLibrary.oil.CreateFuelOrderRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun createFuelOrderCoroutine(model: CreateFuelOrderRequestModel): CreateFuelOrderModel {
    return FuelRequests.requestCreateFuelOrder(model)
}
