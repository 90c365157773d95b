/*
 * Stateless singleton callback; invoking it clears BqNewActivityManager's tracked activities.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object AnDeFailureClearLambda : () -> Unit {
    override fun invoke() { BqNewActivityManager.instance.clearActivity() }
}
