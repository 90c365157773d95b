/*
 * Binds an activity to its enable request, passing a new FaceLiveResultHandler for success and
 * FaceRecognitionEnableFailureHandler for failure.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class FaceRecognitionEnableRequester(private val activity: FaceAuthenticationStatusActivity) : () -> Unit {
    override fun invoke() {
        activity.requestFaceRecognitionEnable(FaceLiveResultHandler(activity), FaceRecognitionEnableFailureHandler)
    }

}
