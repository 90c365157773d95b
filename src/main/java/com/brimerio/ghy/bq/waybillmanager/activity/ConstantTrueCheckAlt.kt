/*
 * No-argument check that, like ConstantTrueCheck, returns true every time.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

object ConstantTrueCheckAlt : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
