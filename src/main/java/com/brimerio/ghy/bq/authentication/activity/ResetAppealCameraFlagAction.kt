/*
 * Clears the activity's appeal camera launch guard so that OpenAppealCameraAction can run again.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class ResetAppealCameraFlagAction(
    private val activity: FaceAuthenticationStatusActivity
) : () -> Unit {
    override fun invoke() {
        activity.isLaunchingAppealCamera = false
    }
}
