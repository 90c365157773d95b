/*
 * Request failure handler that posts auth status 2 to the activity's authStatus and ignores the
 * exception.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

internal class PostAuthStatusFailureAction(
    private val activity: FaceAuthenticationStatusActivity
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        activity.authStatus.postValue(2)
    }
}
