/*
 * Receives loaded authentication data and clears the navigator's jump flag. It then opens the
 * driver registration screen with the certificate JSON and the flag true, and closes the
 * face-authentication activities.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import app.identification.UserAuthenticationNavigator
import com.brimerio.ghy.bq.authentication.entity.AuthenticationShowEntity
import com.brimerio.ghy.bq.router.path.openDriverRegisteredActivity

object OpenRegisteredCallback : (AuthenticationShowEntity) -> Unit {
    override fun invoke(result: AuthenticationShowEntity) {
        UserAuthenticationNavigator.isShowJump = false
        openDriverRegisteredActivity(result.resultJson, true)
        FaceAuthenticationState.finishAllActivity()
    }
}
