/*
 * No-argument callback that opens the status screen with status 2, the same status
 * OpenFaceStatusOnError passes.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationStatusActivity

/**
 * Opens status Activity(type=2).
 */
internal class OpenFaceStatusOnSuccessAlt(
    private val result: Pair<Boolean, VerifyTokenModel>,
) : () -> Unit {
    override fun invoke() {
        // A null token is sent as an empty string.
        openFaceAuthenticationStatusActivity(
            authenticationStatus        = 2,
            verifyToken = result.second.verifyToken ?: "",
        )
    }
}
