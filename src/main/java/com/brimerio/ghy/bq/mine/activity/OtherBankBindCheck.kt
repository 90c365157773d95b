/*
 * Runs the repository's other-bank bind check for the given request model and returns the Boolean
 * it yields.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.OtherBindBankCardRequestModel

class OtherBankBindCheck(private val model: OtherBindBankCardRequestModel) {
    suspend fun invoke():Boolean{
        return BankCardRepository.requestBindOtherBankCheck(model)
    }
}
