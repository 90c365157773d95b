/*
 * Ignores the BQException and opens the status screen with status 2 and the result's verify token.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationStatusActivity

/** Error → open status Activity(type=2) */
internal class OpenFaceStatusOnError(
    private val result: Pair<Boolean, VerifyTokenModel>,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        // A null token is passed as an empty string.
        openFaceAuthenticationStatusActivity(
            authenticationStatus        = 2,
            verifyToken = result.second.verifyToken ?: "",
        )
    }
}
