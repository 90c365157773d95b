/*
 * Handles a picked start date for the settlement fragment. A start later than the chosen end is
 * refused with a toast. Otherwise the fragment's start date and label are updated, and a search
 * condition with both dates is posted to its LiveData.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.brimerio.ghy.bq.utils.toast

class StartTimeSelectedAction(private val fragment: OtherSettlementFragment) : (String) -> Unit {

    override fun invoke(result: String) {
        if (beyond(result)) {
            toast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65e5\u671f")
            return
        }
        fragment.startDate = result
        fragment.mBinding.startTimeTv.text = result
        fragment.searchConditionLiveData.postValue(SearchCondition(fragment.startDate, fragment.endDate, 1, 10))
    }

    // True when the chosen start lies after an already chosen end date.
    private fun beyond(it: String): Boolean {
        val start = TimeUtils.string2Millis(it, fragment.dateFormat)
        // An empty end maps to 0, and the end != 0 test below then accepts any start, so a start
        // can be picked before any end.
        val end: Long = if (TextUtils.isEmpty(fragment.endDate)) {
            0L
        } else {
            TimeUtils.string2Millis(fragment.endDate, fragment.dateFormat)
        }
        if (start > end && end != 0L) {
            return true
        }
        return false
    }
}
