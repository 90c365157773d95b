/*
 * Closes the popup first, then runs the optional cancel callback, so the callback fires only after
 * the dismiss call.
 */
package com.brimerio.ghy.bq.utils

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

class DismissThenCallbackAction(
    private val pop: BaseDoubleClickPop,
    private val cancelIntercept: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        pop.dismiss()
        cancelIntercept?.invoke()
    }
}
