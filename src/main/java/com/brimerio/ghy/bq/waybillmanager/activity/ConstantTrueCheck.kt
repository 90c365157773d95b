/*
 * No-argument check that returns true every time it is invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

object ConstantTrueCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
