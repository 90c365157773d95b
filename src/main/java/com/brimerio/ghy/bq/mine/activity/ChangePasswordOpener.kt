/*
 * Stateless singleton callback that opens the password change screen when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openChangePsdActivity

internal object ChangePasswordOpener : () -> Unit {
    override fun invoke() {
        openChangePsdActivity()
    }
}
