/*
 * Suspends one second, then finishes the given station details activity.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import kotlinx.coroutines.delay

suspend fun delayedFinishAction(activity: NewOilStationDetailsActivity) {
    delay(1000)
    activity.finish()
}
