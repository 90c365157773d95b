/*
 * Singleton callback whose invoke opens the password-change screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openChangePsdActivity

internal object ChangePsdAction : () -> Unit {
    override fun invoke() {
        openChangePsdActivity()
    }
}
