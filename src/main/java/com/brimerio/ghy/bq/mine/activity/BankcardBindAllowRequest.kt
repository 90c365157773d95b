/*
 * Suspending call that returns the repository's bank-card bind-allow result as an Int.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository

class BankcardBindAllowRequest {
    suspend fun invoke(): Int = BankCardRepository.requestBankcardBindAllow()
}
