/*
 * Receives the outcome of a permission request made from a fragment. A full grant runs the
 * supplied next step. A partial grant only shows a toast. A "don't ask again" denial shows a
 * two-button dialog whose confirm button opens the system permission page through
 * PermissionRequester.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import permission.PermissionRequester
import permissions.PermissionSimpleCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragment

/**
 * Camera/storage permission result: runs [nextHandler] once granted, and when the user
 * chose "don't ask again" offers a dialog that leads to the system permission page.
 */
class InterceptPictureCallback(
    private val nextHandler: () -> Unit,
    private val context: Context,
    private val fragment: BaseFragment
) :
    OnPermissionCallback {
    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // A plain denial without "don't ask again" does nothing beyond the superclass handling, so
        // the next step is not run.
        if (doNotAskAgain){
            val entity = BaseDoubleConfigEntity(
                title  = "相机/存储权限使用说明:",
                content = "由于您之前禁止了相关权限,需要手动授予权限",
                leftText = "取消",
                rightText = "手动授予权限",
                isDismiss = false,
            )
            val doublePop = BaseDoubleClickPop(context, entity)
            doublePop.setConfirmClick {
                // A grant made from the system page runs the same next step; a denial there is
                // ignored.
                PermissionRequester.startPermissionActivity(fragment, permissions, object : PermissionSimpleCallback{
                    override fun onGranted() {
                      nextHandler()
                    }

                    override fun onDenied() {
                    }
                })
            }
            // The dialog can only be closed by its buttons, not by back press, outside touch or
            // drag.
            doublePop.defaultShow(
                context,
                true,
                false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false,
                enableDrag = false,
            )
        }
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        // A partial grant still counts as refusal here, so the next step runs only when every
        // requested permission is granted.
        if (!allGranted) {
            toast("您禁止了相关权限,可以去设置页面重新开启.")
            return
        }
        nextHandler()
    }
}
