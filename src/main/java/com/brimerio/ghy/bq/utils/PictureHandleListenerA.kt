/*
 * Runs nextHandler only after the requested permissions are all granted, otherwise explaining why
 * it cannot. onGranted checks allGranted first. onDenied with doNotAskAgain shows a non-cancelable
 * dialog whose confirm button reopens the permission page for the denied permissions, and a grant
 * there also runs nextHandler. The activity both owns the dialog and hosts the launch.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity

import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity

import permission.PermissionListener
import permission.PermissionLauncher
import permission.SimplePermissionListener

/**
 * 权限全部授予后执行 nextHandler,未全部授予时提示;
 * 被拒绝且不再询问时,弹窗引导去权限页面手动授予权限
 */
internal class PictureHandleListenerA(
    private val nextHandler: () -> Unit,
    private val thisInterceptPictureHandle: AppCompatActivity,
) : PermissionListener {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // When doNotAskAgain is false, only the super call runs and no dialog is shown.
        if (doNotAskAgain) {
            thisInterceptPictureHandle.run {
                BaseDoubleClickPop(this, BaseDoubleConfigEntity(
                    config = "相机/存储权限使用说明:",
                    message = "由于您之前禁止了相关权限,需要手动授予权限",
                    cancel = "取消",
                    confirm = "手动授予权限",
                    cancelable = false,
                )).apply {
                    setConfirmClick {
                        // this@run is the activity, because plain this inside apply is the dialog;
                        // the same denied list is passed on.
                        PermissionLauncher.startPermissionActivity(this@run, permissions, object : SimplePermissionListener {
                            override fun onGranted() {
                                nextHandler.invoke()
                            }

                            override fun onDenied() {}
                        })
                    }
                    defaultShow(this@run, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false, hasShadowBg = false)
                }
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant shows only the toast and returns without calling nextHandler.
        if (allGranted.not()) {
            toast("您禁止了相关权限,可以去设置页面重新开启.")
            return
        }
        nextHandler.invoke()
    }
}
