/*
 * Opens the camera for an appeal photo; the call is ignored while the activity is finishing or
 * destroyed, or while a launch is already in progress.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.authentication.pop.AuthAppealPop
import com.brimerio.ghy.bq.utils.PictureType
import com.brimerio.ghy.bq.utils.handlerSelectPictureWithPermissions

internal class OpenAppealCameraAction(
    private val activity: FaceAuthenticationStatusActivity,
    private val pop: AuthAppealPop
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed || activity.isLaunchingAppealCamera) {
            return
        }
        // The flag is set before launching so that repeated calls are dropped; each of the three
        // handlers passed below clears it again.
        activity.isLaunchingAppealCamera = true
        activity.handlerSelectPictureWithPermissions(
            PictureType.TAKEPHOTO,
            AppealPhotoSelectedHandler(activity, pop),
            ResetAppealCameraFlagAction(activity),
            AppealCameraErrorHandler(activity)
        )
    }
}
