/*
 * Suspend wrapper that requests the bank card list from BankCardRepository, always passing true.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository

internal class BankCardListFetcher {
    suspend fun fetch(): BankCardModel = BankCardRepository.requestBankCardList(true)
}
