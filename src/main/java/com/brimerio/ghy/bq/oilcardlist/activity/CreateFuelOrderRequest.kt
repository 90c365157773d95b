/*
 * Creates a fuel order from the given model when invoked, returning the request's result to the
 * caller.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.CreateFuelOrderRequestModel

class CreateFuelOrderRequest(private val model: CreateFuelOrderRequestModel) {
    suspend operator fun invoke() = FuelRequests.requestCreateFuelOrder(model)
}
