/*
 * Searches the bank list by the given text through the repository; a null result passes straight
 * back to the caller.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardItem
import com.renvenia.commonLibrary.bankCard.BankCardRepository

internal class BankListSearch(private val searchText :String){
    suspend operator fun invoke(): List<BankCardItem>? {
        return BankCardRepository.requestBankList(searchText)
    }
}
