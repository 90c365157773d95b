/*
 * Stateless singleton callback that opens the phone check screen when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openCheckPhoneActivity

internal object CheckPhoneOpener : () -> Unit {
    override fun invoke() {
        openCheckPhoneActivity()
    }
}
