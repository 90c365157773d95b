/*
 * Success callback that opens the authentication status screen with status 1 and the result's
 * verify token.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationStatusActivity

/** Success → open status Activity(type=1) */
internal class OpenFaceStatusOnSuccess(
    private val result: Pair<Boolean, VerifyTokenModel>,
) : () -> Unit {
    override fun invoke() {
        // A null token is sent as an empty string.
        openFaceAuthenticationStatusActivity(
            authenticationStatus        = 1,
            verifyToken = result.second.verifyToken ?: "",
        )
    }
}
