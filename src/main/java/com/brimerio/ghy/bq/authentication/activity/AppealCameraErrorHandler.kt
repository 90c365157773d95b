/*
 * Error callback for the appeal camera: clears the launch guard so the camera can open again, and
 * toasts any non-empty message.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.utils.toast

internal class AppealCameraErrorHandler(
    private val activity: FaceAuthenticationStatusActivity
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        activity.isLaunchingAppealCamera = false
        if (errorMsg.isNotEmpty()) {
            errorMsg.toast()
        }
    }
}
