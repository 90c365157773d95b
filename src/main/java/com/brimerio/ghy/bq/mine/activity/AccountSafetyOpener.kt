/*
 * Stateless singleton callback that opens the account safety screen when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openAccountSafetyActivity

internal object AccountSafetyOpener : () -> Unit {
    override fun invoke() {
        openAccountSafetyActivity()
    }
}
