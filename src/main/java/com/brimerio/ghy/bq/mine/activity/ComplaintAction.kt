/*
 * Singleton callback whose invoke opens the complaint screen through the router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openComplaintActivity

internal object ComplaintAction : () -> Unit {
    override fun invoke() {
        openComplaintActivity()
    }
}
