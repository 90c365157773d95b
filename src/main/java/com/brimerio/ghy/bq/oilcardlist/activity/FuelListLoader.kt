package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.common.PageData
import com.renvenia.commonLibrary.oil.FuelListRequest
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.StationInfo

/**
 * Paging and filtering come entirely from the caller's request model, passed through unchanged.
 */
class FuelListLoader(private val model: FuelListRequest) {
    suspend fun load(): PageData<StationInfo> = FuelRequests.requestFuelList(model)
}
