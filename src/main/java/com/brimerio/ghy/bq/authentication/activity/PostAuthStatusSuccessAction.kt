/*
 * Success callback that posts auth status 1 to the activity's authStatus.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class PostAuthStatusSuccessAction(
    private val activity: FaceAuthenticationStatusActivity
) : () -> Unit {
    override fun invoke() {
        activity.authStatus.postValue(1)
    }
}
