/*
 * Deletes one search history entry on the IO dispatcher while the activity shows its loading
 * state, then hides it and reloads the search history.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.networkManager.BQException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteHistoryItemTask(
    private val activity: OilCardListManagementActivity,
    private val text: String
) {
    suspend fun execute() {
        try {
            activity.showLoading()
            withContext(Dispatchers.IO) {
                DeleteSearchHistoryItem(text).load()
            }
            activity.hideLoading()
            activity.loadSearchHistory()
        } catch (e: BQException) {
            activity.handleException(e)
        }
    }
}
