/*
 * Clears every activity tracked by the BqNewActivityManager singleton when invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ClearActivityActionG : ()->Unit {
    override fun invoke() {
        BqNewActivityManager.getInstance().clearActivity()
    }
}
