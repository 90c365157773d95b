/*
 * Singleton callback whose invoke opens the phone-check screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openCheckPhoneActivity

internal object CheckPhoneAction : () -> Unit {
    override fun invoke() {
        openCheckPhoneActivity()
    }
}
