package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

/**
 * Failure handler for requestSaveFaceToServer: hands over to faceFailAfterHandler.
 */
internal class FaceFailureRetryHandler(
    private val activity: FaceExplainActivity,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        activity.faceFailAfterHandler()
    }
}
