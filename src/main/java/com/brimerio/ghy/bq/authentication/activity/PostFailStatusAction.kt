/*
 * Posts auth status 2 to authStatus; FaceLiveFailHandler uses it after a failed liveness attempt.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class PostFailStatusAction(
    private val activity: FaceAuthenticationStatusActivity
) : () -> Unit {
    override fun invoke() {
        activity.authStatus.postValue(2)
    }
}
