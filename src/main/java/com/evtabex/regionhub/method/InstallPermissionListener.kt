/*
 * Reacts to an install-permission request: full grant installs the APK at the stored path, partial
 * grant only shows a toast, and denial shows a dialog whose sole confirm button exits the app.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.toast

/**
 * 安装权限回调：拒绝时弹窗提示，确认后退出应用；全部允许时安装
 */
class InstallPermissionListener(private val activity: Activity, private val filePath: String) :
    OnPermissionCallback {
    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // The activity must be a BaseActivity here, otherwise the cast throws ClassCastException.
        val popupView = BaseDoubleClickPop(
            activity as BaseActivity<*>,
            BaseDoubleConfigEntity("因为您未同意相关权限,因此我们无法为您安装app", rightText = "确定", leftBtnShow = false)
        )
        popupView.setConfirmClick {
            ActivityManager.instance.exitApp()
        }
        // Back press and outside touches cannot dismiss it, so confirming and exiting is the only
        // way out.
        popupView.defaultShow(activity, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
    }

    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        if (!allGranted) {
            toast("如果您不同意权限将无法安装新app")
            return
        } else {
            FlutterMethodHandler.installApk(activity, filePath)
        }
    }
}
