/*
 * Singleton no-argument callback that clears every activity held by BqNewActivityManager's
 * instance.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ChijunFailureClearLambda : () -> Unit {
    override fun invoke() { BqNewActivityManager.instance.clearActivity() }
}
