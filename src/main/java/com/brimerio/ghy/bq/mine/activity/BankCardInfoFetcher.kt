/*
 * Suspend wrapper that looks up bank card info for the card number fixed at construction.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository

internal class BankCardInfoFetcher(private val bankNumber: String) {
    suspend fun fetch(): BankCardModel =
        BankCardRepository.requestBankCardInfo(bankNumber)
}
