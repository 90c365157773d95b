/*
 * No-argument function object delegating each call to BqNewActivityManager's clearActivity.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.BqNewActivityManager

object ClearActivitySecond: Function0<Unit> {
    override fun invoke(){
        BqNewActivityManager.getInstance().clearActivity()
    }
}
