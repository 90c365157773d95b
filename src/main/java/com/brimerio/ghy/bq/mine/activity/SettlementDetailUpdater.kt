/*
 * Sets the expand flag and track details of one settlement bill nested in a list item, then
 * refreshes the adapter.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.TrackCostModel
import com.brimerio.ghy.bq.mine.adapter.WithdrawalListAdapter

// 更新结算明细
class SettlementDetailUpdater(
    private val activity: WithdrawalActivity,
    private val adapter: WithdrawalListAdapter
) : Function4<Int, Boolean, Int, MutableList<TrackCostModel>, Unit> {
    override fun invoke(
        index: Int,
        showIcon: Boolean,
        parentIndex: Int,
        data: MutableList<TrackCostModel>
    ) {
        activity.withdrawBillingListHandleResultModelLv.value?.let {
            // parentIndex picks the list item and index picks the settlement bill. A null
            // settlementBillList skips the update, but setData still runs.
            it.list[parentIndex].settlementBillList?.get(index)?.apply {
                this.showDetailFlg = showIcon
                this.trackDetail = data
            }
            adapter.setData(it.list, false)
        }
    }
}
