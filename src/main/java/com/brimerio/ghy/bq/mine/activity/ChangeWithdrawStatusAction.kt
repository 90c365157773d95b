/*
 * Applies a single-row withdrawal selection. WithdrawBilling turns the chosen withdrawal and order
 * positions into new list state, which is posted back to the activity's live data.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.brimerio.ghy.bq.mine.entity.SelectWithdrawalEntity

class ChangeWithdrawStatusAction(
    private val activity: WithdrawalActivity
) : Function1<SelectWithdrawalEntity, Unit> {
    override fun invoke(it: SelectWithdrawalEntity) {
        // 处理单选提现
        val pair = Pair(it.withdrawalPosition!!, it.orderPosition!!)
        // If the live data currently holds null, null is posted back.
        activity.withdrawBillingListHandleResultModelLv.postValue(
            activity.withdrawBillingListHandleResultModelLv.value?.let { value ->
                WithdrawBilling.changeWithdrawListStatus(value, pair)
            }
        )
    }
}
