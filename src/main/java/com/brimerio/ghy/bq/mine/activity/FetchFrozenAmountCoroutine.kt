/*
 * Asks WithdrawBilling for the frozen amount and passes its nullable result straight back.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.incomeExpend.FreezeQuotaVO
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling

internal suspend fun fetchFrozenAmountCoroutine(): FreezeQuotaVO? {
    return WithdrawBilling.requestFreezeAmount()
}
