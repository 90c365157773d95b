/*
 * Singleton action that opens the face authentication appeal screen through the router.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.router.path.openFaceAuthAppealActivity

internal object OpenFaceAppealAction : () -> Unit {
    override fun invoke() {
        openFaceAuthAppealActivity()
    }
}
