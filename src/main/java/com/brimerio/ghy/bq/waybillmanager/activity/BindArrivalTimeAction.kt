/*
 * Formats a Long time value with timeFormat and writes it into the activity's actual-arrival-time
 * text view.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.timeFormat

class BindArrivalTimeAction(private val activity: WaybillUpdateStatusActivity) : (Long) -> Unit  {
    override fun invoke(l: Long) {
        activity.mBinding.waybillUpdateStatusInfoView.realityArriveTimeTv.text =
                timeFormat(l)
    }

}
