/*
 * Deletes one search-history entry for the card-list screen. It shows loading, runs the request on
 * the IO dispatcher, then hides loading and reloads the history. A BQException is passed to
 * handleException.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.networkManager.BQException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除历史记录
 */
internal suspend fun OilCardListManagementActivity.deleteFuelSearchHistory(content: String) {
    try {
        showLoading()

        withContext(Dispatchers.IO) {
            FuelRequests.requestDeleteFuelSearchHistory(content)
        }


        hideLoading()
        refreshHistoryData()

    } catch (e: BQException) {
        handleException(e)
    }
}
