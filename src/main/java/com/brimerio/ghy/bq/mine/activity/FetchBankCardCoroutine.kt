/*
 * Fetches the bound bank card and fails when none is bound.
 */
package com.brimerio.ghy.bq.mine.activity

import android.text.TextUtils
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.networkManager.BQException

/**
 * 获取银行卡
 */
internal suspend fun fetchBankCardCoroutine(): BankCardModel {
    val result = BankCardRepository.requestBankCardList()
    // A null or empty card number throws BQException(-1), so a returned card always carries a
    // number.
    if (TextUtils.isEmpty(result.bankCardNumber)) throw BQException(-1, "未绑定银行卡！请先绑定银行卡再进行操作")
    return result
}
