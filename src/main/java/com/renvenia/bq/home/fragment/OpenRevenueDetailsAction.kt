/*
 * Singleton action that navigates to the revenue details screen.
 */
package com.renvenia.bq.home.fragment

import com.brimerio.ghy.bq.router.path.openRevenueDetailsActivity

object OpenRevenueDetailsAction : () -> Unit {
    override fun invoke() {
        openRevenueDetailsActivity()
    }
}
