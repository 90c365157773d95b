package com.brimerio.ghy.bq.traffic

import android.app.Activity

/**
 * Any Exception, including coroutine cancellation, yields null instead of propagating.
 */
internal suspend fun pauseLocalList(activity: Activity, needPauseLocalList: MutableList<ShippingNoteInfoExpand>): Unit? {
    return try {
        TimelyDeliveryHelper.pauseOrderList(activity, needPauseLocalList)
    } catch (e: Exception) {
        // Failures are swallowed; null signals that pausing failed
        null
    }
}
