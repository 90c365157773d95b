/*
 * Clears the activities held by the shared BqNewActivityManager instance when invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ClearActivityActionE : ()->Unit {
    override fun invoke() {
        BqNewActivityManager.getInstance().clearActivity()
    }
}
