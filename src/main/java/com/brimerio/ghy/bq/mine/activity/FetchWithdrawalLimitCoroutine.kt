/*
 * Asks WithdrawBilling for the withdrawal limit flag and returns that Boolean.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling

/**
 * 提现限制
 */
internal suspend fun fetchWithdrawalLimitCoroutine(): Boolean {
    return WithdrawBilling.requestWithdrawalLimit()
}
