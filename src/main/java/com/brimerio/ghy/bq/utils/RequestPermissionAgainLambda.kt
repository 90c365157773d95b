/*
 * Confirm-button action for the picture flow that asks again for the denied permissions. The
 * result goes to PermissionDeniedCallback, which either resumes picture selection with the same
 * pictureType and callbacks or reports the denial through onError.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import permission.PermissionRequester

internal class RequestPermissionAgainLambda(
    private val activity: AppCompatActivity,
    private val permissions: MutableList<String>,
    private val pictureType: PictureType,
    private val nextHandler: (String) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val onError: ((String) -> Unit)?): () -> Unit {
    override fun invoke() {
        PermissionRequester.startPermissionActivity(
            activity,
            permissions,
            PermissionDeniedCallback(activity, pictureType, nextHandler, onCancel, onError)
        )
    }
}
