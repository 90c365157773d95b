/*
 * Opens the same revenue details screen as OpenRevenueDetailsAction, with no extra arguments.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openRevenueDetailsActivity

object OpenRevenueDetailsFromWithdrawalAction : () -> Unit {
    override fun invoke() {
        openRevenueDetailsActivity()
    }
}
