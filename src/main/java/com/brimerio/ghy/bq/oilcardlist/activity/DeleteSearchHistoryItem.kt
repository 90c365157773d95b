/*
 * Asks FuelRequests to delete the search history entry that matches the given text.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests

class DeleteSearchHistoryItem(private val text: String) {
    suspend fun load(){
        FuelRequests.requestDeleteFuelSearchHistory(text)
    }
}
