/*
 * Callable that dismisses the given popup each time it is invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

class DismissPopAction(private val pop: BaseDoubleClickPop) : () -> Unit {
    override fun invoke() {
        pop.dismiss()
    }
}
