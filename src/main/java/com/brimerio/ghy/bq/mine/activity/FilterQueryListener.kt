/*
 * Receives the query result from the filter popup, counts the active filter conditions for the
 * badge, then stores the params on the activity and reloads both bill lists.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

// 独立的 Listener 实现
class FilterQueryListener(
    private val activity: AccountBillDetailsActivity
) : (BillSettleListRequestModel?) -> Unit {

    override fun invoke(params: BillSettleListRequestModel?) {
        // A start time and an end time together count as one condition. For example, a transport
        // number plus both times gives 2. Null params give 0, which hides the badge.
        var conditionCount = 0
        if (params?.transportNumber?.isNotEmpty() == true) conditionCount++
        if (params?.createStartTime?.isNotEmpty() == true || params?.createEndTime?.isNotEmpty() == true) conditionCount++
        if (params?.withdrawStatus?.isNotEmpty() == true) conditionCount++
        if (params?.vehiclePlate?.isNotEmpty() == true) conditionCount++

        if (conditionCount > 0) {
            activity.mBinding.filterBadge.text = conditionCount.toString()
            activity.mBinding.filterBadge.show()
        } else {
            activity.mBinding.filterBadge.gone()
        }

        // The params are stored before the reload, so the next filter popup opens with this same
        // object.
        activity.paramsSettle = params
        activity.requestPageInfo(activity.paramsSettle)
    }
}
