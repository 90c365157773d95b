package com.brimerio.ghy.bq.traffic

import android.app.Activity
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine cancellation is rethrown; other exceptions are reported as null.
 */
internal suspend fun restartService(
    activity: Activity,
    restartServiceList: MutableList<ShippingNoteInfoExpand>
): Unit? {
    return try {
        TimelyDeliveryHelper.startTrafficBatch(activity, restartServiceList)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures are swallowed; null signals that restarting failed
        null
    }
}
