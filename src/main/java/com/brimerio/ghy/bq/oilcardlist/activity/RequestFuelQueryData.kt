/*
 * Suspending pass-through to FuelRequests.requestFuelQueryFuelData, returning the fuel query
 * result as is, with no error handling.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelQueryRequestModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestFuelQueryData(requestModel: FuelQueryRequestModel): FuelQueryResult {
    return FuelRequests.requestFuelQueryFuelData(requestModel)
}
