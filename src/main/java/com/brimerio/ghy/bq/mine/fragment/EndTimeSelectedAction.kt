/*
 * Handles a picked end date for the settlement fragment. An end earlier than the chosen start is
 * refused with a toast. Otherwise the fragment's end date and label are updated, and a search
 * condition with both dates is posted to its LiveData.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.brimerio.ghy.bq.utils.toast

class EndTimeSelectedAction(private val fragment: OtherSettlementFragment) : (String) -> Unit {

    override fun invoke(result: String) {
        if (beyond(result)) {
            toast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u65f6\u95f4")
            return
        }
        fragment.endDate = result
        fragment.mBinding.endTimeTv.text = result
        fragment.searchConditionLiveData.postValue(SearchCondition(fragment.startDate, fragment.endDate, 1, 10))
    }

    // True when the chosen end lies before an already chosen start date.
    private fun beyond(it: String): Boolean {
        // An empty start maps to 0, and the start != 0 test below then lets any end through, so
        // the first pick is never refused.
        val start = if (TextUtils.isEmpty(fragment.startDate)) {
            0L
        } else {
            TimeUtils.string2Millis(fragment.startDate, fragment.dateFormat)
        }
        val end: Long = TimeUtils.string2Millis(it, fragment.dateFormat)
        if (end < start && start != 0L) {
            return true
        }
        return false
    }
}
