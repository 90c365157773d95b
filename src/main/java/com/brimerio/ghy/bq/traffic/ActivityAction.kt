/*
 * No-argument callback that stops the mark service for the held activity.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity

class ActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        TimelyDeliveryHelper.stopMarkService(activity)
    }
}
