/*
 * Ignores the BQException it receives and calls the activity's addFace with the stored verify
 * token, sending an empty string when the token is null.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.renvenia.networkManager.BQException

/**
 * Error → also addFace(verifyToken).
 */
internal class AddFaceOnErrorAction(
    private val activity: FaceExplainActivity,
    private val result: Pair<Boolean, VerifyTokenModel>,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        activity.addFace(result.second.verifyToken ?: "")
    }
}
