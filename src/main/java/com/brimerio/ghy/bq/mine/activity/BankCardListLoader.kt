/*
 * A suspend use case that requests the card list, always passing true to the repository call.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardInfo
import com.renvenia.commonLibrary.bankCard.BankCardRepository

class BankCardListLoader {
    suspend operator fun invoke():BankCardInfo? {
        return BankCardRepository.requestBankCardList(true)
    }
}
