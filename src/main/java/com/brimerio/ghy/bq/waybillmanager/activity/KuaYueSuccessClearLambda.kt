/*
 * Stateless singleton callback; invoking it clears the activities held by BqNewActivityManager.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object KuaYueSuccessClearLambda : () -> Unit {
    override fun invoke() { BqNewActivityManager.instance.clearActivity() }
}
