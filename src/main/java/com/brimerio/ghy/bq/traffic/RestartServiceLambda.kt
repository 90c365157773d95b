package com.brimerio.ghy.bq.traffic

import android.app.Activity

/**
 * Catching Exception also swallows coroutine cancellation and reports it as null.
 */
internal suspend fun restartService(
    activity: Activity,
    restartServiceList: MutableList<ShippingNoteInfoExpand>
): Unit? {
    return try {
        TimelyDeliveryHelper.startTrafficBatch(activity, restartServiceList)
    } catch (e: Exception) {
        // Failures are swallowed; null signals that restarting failed
        null
    }
}
