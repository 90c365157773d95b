/*
 * Handles a camera permission result for an activity in the same way as the fragment-based picture
 * callback. A full grant runs the next step, and a partial grant shows a toast. A "don't ask
 * again" denial offers a non-dismissable dialog whose confirm button opens the system permission
 * page.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import permission.PermissionRequester
import permissions.PermissionSimpleCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity

class SingleCameraCallback(
    private val nextHandler: () -> Unit,
    private val activity: AppCompatActivity
) : OnPermissionCallback {
    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // Only a permanent denial shows the dialog; an ordinary denial leaves the next step unrun.
        if (doNotAskAgain){
            val entity = BaseDoubleConfigEntity(
                title  = "相机权限使用说明:",
                content = "由于您之前禁止了相关权限,需要手动授予权限",
                leftText = "取消",
                rightText = "手动授予权限",
                isDismiss = false,
            )
            val doublePop = BaseDoubleClickPop(activity, entity)
            doublePop.setConfirmClick {
                // The activity is the host for the system permission page; a later grant there
                // runs the next step.
                PermissionRequester.startPermissionActivity(activity, permissions, object : PermissionSimpleCallback{
                    override fun onGranted() {
                        nextHandler()
                    }

                    override fun onDenied() {
                    }
                })
            }
            doublePop.defaultShow(
                activity,
                true,
                false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false,
                enableDrag = false,
            )
        }
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        // All requested permissions must be granted before the next step runs; anything less only
        // shows the toast.
        if (!allGranted) {
            toast("您禁止了相关权限,可以去设置页面重新开启.")
            return
        }
        nextHandler()
    }
}
