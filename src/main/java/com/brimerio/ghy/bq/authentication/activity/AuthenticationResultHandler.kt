/*
 * Handles a loaded authentication result: clears the isShowJump flag on
 * UserAuthenticationNavigator, opens the driver registered screen with the result's JSON, then
 * finishes the face-authentication activities.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.authentication.entity.AuthenticationShowEntity
import com.brimerio.ghy.bq.router.path.openDriverRegisteredActivity
import app.identification.FaceAuthenticationState
import app.identification.UserAuthenticationNavigator

internal object AuthenticationResultHandler : (AuthenticationShowEntity) -> Unit {
    override fun invoke(result: AuthenticationShowEntity) {
        UserAuthenticationNavigator.isShowJump = false
        // The second argument is always true from this handler.
        openDriverRegisteredActivity(result.resultJson,true)
        FaceAuthenticationState.finishAllActivity()
}

}
