/*
 * Submits a bank-card binding like BoundBankCardSubmit but also sends a type and the existing card
 * id.
 */
package com.brimerio.ghy.bq.mine.activity

import app.platform.SessionManager
import com.renvenia.commonLibrary.bankCard.BankCardRepository

/**
 * @description: 绑卡
 */
class BoundBankCardWithTypeSubmit(private val activity : DriverAddBankActivity,private val bankNumber:String,private val type:Int) {
    suspend fun invoke(){
        // bankNumber is non-null and passed as is; the card id comes from the activity's
        // bankCardModel and becomes an empty string when that model or its id is null.
        BankCardRepository.requestBoundBankCard(
            activity.bankId ?: "",
            activity.bankName ?: "",
            activity.bankKey ?: "",
            bankNumber,
            SessionManager.getUserName() ?: "",
            SessionManager.getUserIdCard() ?: "",
            type,
            activity.bankCardModel?.bankCardId ?: ""
        )
    }
}
