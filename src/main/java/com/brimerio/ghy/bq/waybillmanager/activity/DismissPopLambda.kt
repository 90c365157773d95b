/*
 * Function object that dismisses the given BaseDoubleClickPop when invoked, for use wherever a
 * no-argument callback is expected.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

class DismissPopLambda(
    private val pop: BaseDoubleClickPop
) : () -> Unit {
    override fun invoke() {
        pop.dismiss()
    }
}
