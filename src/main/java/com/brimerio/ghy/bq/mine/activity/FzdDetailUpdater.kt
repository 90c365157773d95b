/*
 * Stores the expand flag and detail rows for one list item in the activity's current live-data
 * list, then hands that list to the adapter.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.NegativeBillListModel
import com.brimerio.ghy.bq.mine.adapter.WithdrawalListAdapter

class FzdDetailUpdater(
    private val activity: WithdrawalActivity,
    private val adapter: WithdrawalListAdapter
) : Function4<Int, Boolean, Boolean, MutableList<NegativeBillListModel>?, Unit> {
    override fun invoke(
        index: Int,
        showIcon: Boolean,
        isClick: Boolean,
        list: MutableList<NegativeBillListModel>?
    ) {
        // Nothing is updated when the live data is null.
        activity.withdrawBillingListHandleResultModelLv.value?.let {
            // index must be within the list, or this throws.
            it.list[index].apply {
                this.showFZDDetailFlg = showIcon
                this.fzdDetailArr = list
            }
            adapter.setData(it.list, isClick)
            // Without a click, only the changed row is redrawn.
            if (!isClick) {
                adapter.notifyItemChanged(index)
            }
        }
    }
}
