/*
 * Sends a bind-card request built from the activity's current form fields, the session user's name
 * and ID card number, and the type.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository
import user.UserSession

internal class BoundBankCardRequest(private val activity: DriverAddBankActivity,private val bankNumber:String,private val type :Int){
    suspend operator fun invoke() {
        // Each nullable value falls back to an empty string, so no selected card sends an empty
        // card ID; the call's result is discarded.
        BankCardRepository.requestBoundBankCard(
            activity.bankName ?: "",
            activity.branchName ?: "",
            activity.province ?: "",
            bankNumber,
            UserSession.userName ?: "",
            UserSession.userIdCard ?: "",
            type,
            activity.selectedBankCard?.bankCardId ?: ""
        )
    }
}
