/*
 * Singleton callback whose invoke opens the account safety screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openAccountSafetyActivity

internal object AccountSafetyAction : () -> Unit {
    override fun invoke() {
        openAccountSafetyActivity()
    }
}
