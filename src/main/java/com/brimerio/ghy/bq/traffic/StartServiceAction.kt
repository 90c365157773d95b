/*
 * No-argument callback that starts the mark service with the activity and shipment list given at
 * construction, then logs that it did.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.util.Log

class StartServiceAction(
    private val activity: Activity,
    private val submissionDates: List<ShippingNoteInfoExpand>,
) : () -> Unit {
    override fun invoke() {
        TimelyDeliveryHelper.startMarkService(activity, submissionDates)
        Log.e("TimelyDeliveryHelper======>", "startTrafficWithCheck: 开启服务")
    }
}
