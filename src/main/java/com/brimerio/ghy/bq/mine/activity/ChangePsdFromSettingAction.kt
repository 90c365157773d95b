/*
 * Opens the password-change screen with the same router call that ChangePsdAction makes.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openChangePsdActivity

internal object ChangePsdFromSettingAction : () -> Unit {
    override fun invoke() {
        openChangePsdActivity()
    }
}
