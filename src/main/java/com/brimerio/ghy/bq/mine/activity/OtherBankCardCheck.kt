/*
 * Runs the other-bank binding check for the given model through the repository, returning its
 * boolean answer unchanged.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.BankOtherCardModel

class OtherBankCardCheck(private val model :BankOtherCardModel) {
    suspend operator fun invoke(): Boolean {
       return BankCardRepository.requestBindOtherBankCheck(model)
    }
}
