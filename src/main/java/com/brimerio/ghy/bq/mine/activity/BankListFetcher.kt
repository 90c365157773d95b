/*
 * Suspend wrapper that returns the banks BankCardRepository finds for the search text given at
 * construction.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.BankModel

internal class BankListFetcher(private val searchText: String) {
    suspend fun fetch(): List<BankModel> = BankCardRepository.requestBankList(searchText)
}
