/*
 * Submits the other-bank signing request for the stored model through the repository and returns
 * the repository's boolean answer.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.BankOtherCardModel

/**
 * Use Case: 他行银行卡签约
 */
class OtherBankCardSign(private val model :BankOtherCardModel) {
    suspend operator fun invoke(): Boolean {
        return BankCardRepository.requestBindOtherBankSign(model)
    }
}
