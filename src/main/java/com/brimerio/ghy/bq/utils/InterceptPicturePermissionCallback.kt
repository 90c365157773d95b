/*
 * Handles a permission result before an action that needs it: nextHandler runs only when every
 * requested permission is granted. A partial grant only shows a toast. A denial marked
 * doNotAskAgain opens a two-button dialog, and its confirm button reopens the permission request
 * through PermissionSettingsLambda, which runs nextHandler on a later grant. Any other denial does
 * nothing beyond the default onDenied.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity

class InterceptPicturePermissionCallback(
    private val nextHandler: () -> Unit,
    private val activity: AppCompatActivity
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            val cameraPermissionText = "相机/存储权限使用说明:"
            val baseDoubleClickConfig = BaseDoubleConfigEntity(
                title = cameraPermissionText,
                content = "由于您之前禁止了相关权限,需要手动授予权限",
                leftText = "取消",
                rightText = "手动授予权限"
            )
            val gDoubleClick = BaseDoubleClickPop(activity, baseDoubleClickConfig)

            // Null entries are dropped because the permission request takes a list of non-null
            // strings.
            gDoubleClick.setConfirmClick(PermissionSettingsLambda(activity, permissions.filterNotNull().toMutableList(), nextHandler))

            // Back press, outside touch and drag are all turned off as ways to close the dialog.
            gDoubleClick.defaultShow(
                activity,
                true,
                false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false,
                enableDrag = false
            )
        }
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        // On a partial grant nextHandler is not run.
        if (!allGranted) {
            toast("您禁止了相关权限,可以去设置页面重新开启.")
            return
        }
        nextHandler.invoke()
    }

}
