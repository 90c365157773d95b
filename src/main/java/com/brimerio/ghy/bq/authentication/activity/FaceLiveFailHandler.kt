/*
 * Liveness failure callback: for any code other than -102, it hands addFaceFailLimit a
 * PostFailStatusAction, which posts auth status 2.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.util.Log

internal class FaceLiveFailHandler(
    private val activity: FaceAuthenticationStatusActivity
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        Log.e("BDTAG========>", "operationAction: failCallback")
        if (errorCode != -102) {
            activity.addFaceFailLimit(PostFailStatusAction(activity))
        }
    }
}
