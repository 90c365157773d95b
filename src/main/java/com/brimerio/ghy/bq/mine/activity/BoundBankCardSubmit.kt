/*
 * Submits a bank-card binding built from the activity's selected bank id, name and key, the given
 * card number, and the session user's name and ID card.
 */
package com.brimerio.ghy.bq.mine.activity

import app.platform.SessionManager
import com.renvenia.commonLibrary.bankCard.BankCardRepository

class BoundBankCardSubmit(private val activity : DriverAddBankActivity,private val bankNumber:String?) {

    suspend fun invoke(){
        // Every nullable value, bankNumber included, falls back to an empty string, so none of the
        // arguments passed here is null.
        BankCardRepository.requestBoundBankCard(
            activity.bankId ?: "",
            activity.bankName ?: "",
            activity.bankKey ?: "",
            bankNumber ?: "",
            SessionManager.getUserName() ?: "",
            SessionManager.getUserIdCard() ?: "",
        )
    }
}
