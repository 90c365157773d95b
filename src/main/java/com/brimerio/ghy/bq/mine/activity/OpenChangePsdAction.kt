/*
 * Opens the withdrawal password change screen through the router when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openWithdrawalChangePsdActivity

internal object OpenChangePsdAction : () -> Unit {
    override fun invoke() {
        openWithdrawalChangePsdActivity()
    }
}
