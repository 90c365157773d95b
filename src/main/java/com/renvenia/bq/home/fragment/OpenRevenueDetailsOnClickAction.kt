/*
 * Opens the revenue details screen, the same effect as OpenRevenueDetailsAction.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openRevenueDetailsActivity

object OpenRevenueDetailsOnClickAction : () -> Unit {
    override fun invoke() {
        openRevenueDetailsActivity()
    }
}
