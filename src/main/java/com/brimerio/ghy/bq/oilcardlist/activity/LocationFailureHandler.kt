/*
 * Handles a failed location lookup as a plain callable: hides the activity's loading state, shows
 * a retry toast, then closes it.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationFailureHandler(private val activity: NewOilStationDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
        toast("未获取到当前定位，请重试！")
        // Finish runs on the main thread one second later.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            activity.finish()
        }
    }
}
