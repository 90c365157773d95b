/*
 * Gates picture selection on a permission result. A full grant calls handlerSelectPicture with the
 * stored arguments, while a partial grant shows a toast and sends the same message to onError. A
 * denial marked doNotAskAgain shows a dialog: its confirm button asks again through
 * RequestPermissionAgainLambda, and its cancel button goes to onCancel. Any other denial reports
 * an error right away.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity

internal class SelectPicturePermissionCallback(
    private val onError: ((String) -> Unit)?,
    private val activity: AppCompatActivity,
    private val pictureType: PictureType,
    private val nextHandler: (String) -> Unit,
    private val onCancel: (() -> Unit)?
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // In this branch onError is not called directly; it fires only if the repeated request is
        // denied again.
        if (doNotAskAgain) {
            val baseDoubleClickConfig = BaseDoubleConfigEntity(
                title = "权限使用说明:",
                content = "由于您之前禁止了相关权限,需要手动授予权限",
                leftText = "取消",
                rightText = "手动授予权限"
            )
            val gDoubleClick = BaseDoubleClickPop(activity, baseDoubleClickConfig)
            gDoubleClick.setConfirmClick(
                RequestPermissionAgainLambda(activity, permissions.filterNotNull().toMutableList(), pictureType, nextHandler, onCancel, onError)
            )
            // Cancelling the dialog ends the flow through onCancel, not onError.
            gDoubleClick.setCancelClick(PictureCancelLambda(onCancel))
            gDoubleClick.defaultShow(
                activity,
                true,
                false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false,
                enableDrag = false
            )
        } else {
            onError?.invoke("需要相关权限才能选择图片")
        }
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        // A partial grant counts as failure, so the picture picker is not opened.
        if (!allGranted) {
            toast("您禁止了相关权限,可以去设置页面重新开启.")
            onError?.invoke("您禁止了相关权限,可以去设置页面重新开启.")
            return
        }
        handlerSelectPicture(activity,pictureType,nextHandler, onCancel, onError)
    }

}
