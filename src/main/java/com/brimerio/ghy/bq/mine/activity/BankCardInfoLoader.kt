/*
 * Holds a bank number and, when invoked from a coroutine, asks the repository for that card's
 * info, passing null through.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardInfo
import com.renvenia.commonLibrary.bankCard.BankCardRepository

/**
 * Use Case: 获取银行卡信息
 */
internal class BankCardInfoLoader(private val bankNumber: String) {
    suspend operator fun invoke(): BankCardInfo? {
        return BankCardRepository.requestBankCardInfo(bankNumber)
    }
}
