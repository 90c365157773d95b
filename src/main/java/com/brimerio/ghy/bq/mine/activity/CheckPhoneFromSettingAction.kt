/*
 * Opens the phone-check screen with the same router call that CheckPhoneAction makes.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openCheckPhoneActivity

internal object CheckPhoneFromSettingAction : () -> Unit {
    override fun invoke() {
        openCheckPhoneActivity()
    }
}
