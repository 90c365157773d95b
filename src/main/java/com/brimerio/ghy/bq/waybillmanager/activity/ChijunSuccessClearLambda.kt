/*
 * Stateless singleton callback; calling it clears the activities held by BqNewActivityManager.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ChijunSuccessClearLambda : () -> Unit {
    override fun invoke() { BqNewActivityManager.instance.clearActivity() }
}
