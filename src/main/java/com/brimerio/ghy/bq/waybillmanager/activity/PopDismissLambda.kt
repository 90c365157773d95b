/*
 * A no-argument callback that dismisses the pop it was built with each time it is invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

class PopDismissLambda(private val pop: BaseDoubleClickPop) : () -> Unit {
    override fun invoke() {
        pop.dismiss()
    }
}
