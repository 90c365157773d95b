/*
 * Always opens the agent account bill details screen, without checking the user's identifier.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openAgentAccountBillDetailsActivity

object OpenAgentAccountBillAction : () -> Unit {
    override fun invoke() {
        openAgentAccountBillDetailsActivity()
    }
}
