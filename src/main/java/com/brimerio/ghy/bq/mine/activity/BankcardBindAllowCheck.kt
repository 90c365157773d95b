/*
 * Asks the repository whether binding a card is allowed, returning its nullable integer status
 * unchanged.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.bankCard.BankCardRepository

/**
 * Use Case: 校验是否允许绑定银行卡
 */
internal class BankcardBindAllowCheck{
    suspend operator fun invoke(): Int? {
        return BankCardRepository.requestBankcardBindAllow()
    }
}
