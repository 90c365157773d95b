/*
 * Makes the same nullable fuel search history request as SearchHistoryLoader and returns its
 * result.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelSearchHistoryModel
import com.renvenia.commonLibrary.oil.FuelRequests

class SearchHistoryRefresher {
    suspend fun load(): FuelSearchHistoryModel? = FuelRequests.requestFuelSearchHistory()
}
