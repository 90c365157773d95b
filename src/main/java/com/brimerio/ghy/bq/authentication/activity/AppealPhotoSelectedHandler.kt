/*
 * Receives the appeal photo path, clears the activity's camera launch guard, and forwards the path
 * to the appeal popup.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.authentication.pop.AuthAppealPop

internal class AppealPhotoSelectedHandler(
    private val activity: FaceAuthenticationStatusActivity,
    private val pop: AuthAppealPop
) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        activity.isLaunchingAppealCamera = false
        pop.onPhotoSelected(imagePath)
    }
}
