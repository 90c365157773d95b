/*
 * Handles the result of a repeated permission request in the picture flow. A grant goes on to
 * picture selection with the same arguments, and a denial reports a fixed message through onError.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import permissions.PermissionSimpleCallback

class PermissionDeniedCallback(
    private val activity: AppCompatActivity,
    private val pictureType: PictureType,
    private val nextHandler: (String) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val onError: ((String) -> Unit)?
) : PermissionSimpleCallback {
    override fun onGranted() {
        handlerSelectPicture(activity,pictureType,nextHandler, onCancel, onError)
    }

    override fun onDenied() {
        onError?.invoke("权限被拒绝，无法选择图片")
    }
}
