/*
 * Submits a withdrawal request for the activity's order with the given password and selected
 * billing items.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling

/**
 * 调用提现，提交提现申请
 */
internal suspend fun WithdrawalActivity.withdrawSubmitCoroutine(pwd: String): Int {
    val id = orderId ?: ""
    // A null order id is sent as an empty string, and a missing billing list sends no ids.
    val list = withdrawBillingListHandleResultModelLv.value?.let { WithdrawBilling.getSelectedItemIds(it) } ?: emptyList()
    return WithdrawBilling.requestApplyWithdraw(id, pwd, list)
}
