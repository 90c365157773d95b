/*
 * Closes the station details activity one second after invocation, suspending instead of blocking.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import kotlinx.coroutines.delay

class DelayedFinish(private val activity: NewOilStationDetailsActivity) {
    suspend operator fun invoke() = activity.run {
        delay(1000)
        finish()
    }
}
