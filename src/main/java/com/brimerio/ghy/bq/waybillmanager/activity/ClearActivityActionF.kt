/*
 * When invoked, asks the shared BqNewActivityManager instance to clear its activities.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ClearActivityActionF : ()->Unit {
    override fun invoke() {
        BqNewActivityManager.getInstance().clearActivity()
    }
}
