/*
 * Asks the activity whether a face is enrolled. StartLiveCallback handles the result and
 * RecognitionErrorCallback handles errors.
 */
package com.brimerio.ghy.bq.authentication.activity

//查询是否录入人脸信息
class RecognitionEnableAction(
    private val activity: FaceExplainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requestFaceRecognitionEnable(
            StartLiveCallback(activity),
            RecognitionErrorCallback(activity)
        )
    }
}
