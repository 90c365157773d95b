/*
 * Wraps a verification result as a no-argument callback that hands its token to addFace, sending a
 * null token as empty.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.VerifyTokenModel

/**
 * Success → addFace(verifyToken).
 */
internal class AddFaceAction(
    private val activity: FaceExplainActivity,
    private val result: Pair<Boolean, VerifyTokenModel>,
) : () -> Unit {
    override fun invoke() {
        activity.addFace(result.second.verifyToken ?: "")
    }
}
