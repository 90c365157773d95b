/*
 * Watches every activity's lifecycle to tell when the app comes to the foreground or goes to the
 * background, using a shared count of started activities. Created and destroyed activities are
 * also mirrored into BqNewActivityManager. Picture-selector activities are left out of the count.
 * On API 35 and above they get a bottom margin for the navigation bar. Once privacy consent is
 * recorded, a foreground transition refreshes the device id and may start traffic sending for
 * logged-in drivers. A background transition turns on customer-service notifications and flags the
 * upload popup.
 */
package com.brimerio.ghy.bq.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.platform.SessionManager
import permission.PermissionRequester
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import com.idlefish.flutterboost.FlutterBoost
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.qiyukf.unicorn.api.Unicorn
import java.util.LinkedHashMap

class BqActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    companion object {

        /**
         * Kept in the companion, so one count is shared by every callback instance; it only counts
         * started activities that are not picture selectors.
         */
        private var activityReferences: Int = 0
        val activityReferencesCount: Int
            get() = activityReferences
    }

    /**
     * Set on each stop and read on the next start. For a rotation, the stop leaves it true, so the
     * count going 1→0→1 is not treated as leaving and re-entering.
     */
    private var isActivityChangingConfigurations: Boolean = false

    private fun adaptNavBarAboveAndroid15(activity: Activity) {
        if (Build.VERSION.SDK_INT < 35) return // 只对 Android 15 及以上版本应用
        if (activity is PictureSelectorSupporterActivity) {
            activity.window.decorView.post { // 使用 post 确保 decorView 已经 attach 到 window
                val window = activity.window
                // The margin is computed inside the posted block, so it uses the window as
                // attached rather than at creation time.
                val navBarHeight = getNavigationBarHeight(window)
                // 按名字查找 support_container 的 id
                val supportContainer = activity.findViewById<View>(
                    activity.resources.getIdentifier(
                        "support_container",
                        "id",
                        activity.packageName
                    )
                )
                if (supportContainer != null) {
                    val params = supportContainer.layoutParams
                    // If the container's layout params carry no margins, the view is left
                    // unchanged.
                    if (params is ViewGroup.MarginLayoutParams) {
                        // 直接设置 bottomMargin，确保 support_container 底部是导航栏高度
                        params.bottomMargin = navBarHeight
                        supportContainer.layoutParams = params
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is PictureSelectorSupporterActivity) {
            adaptNavBarAboveAndroid15(activity)
        }

        // Every created activity is registered, picture selectors included, so the manager's list
        // differs from the started count.
        BqNewActivityManager.instance.addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        BqNewActivityManager.instance.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Fires on every resume, including switches between screens inside the app, not only on return
     * from background.
     */
    override fun onActivityResumed(activity: Activity) {
        //恢复运行
        FlutterBoost.instance()
            .sendEventToFlutter("WillEnterForeground", LinkedHashMap<String, Any>())
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is PictureSelectorSupporterActivity) return // 跳过图片选择Activity
        // Pre-increment, so only the 0→1 transition enters; e.g. opening a second screen takes the
        // count from 1 to 2 and does nothing.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App 从后台回到前台（或者应用冷启动）
            if (SessionManager.privacyShowStatus) {
                // The device id is read only after privacy consent, and it is refreshed on each
                // foreground entry.
                SessionManager.udid = BqDeviceUtils.getUniqueDeviceId()
                BqLog.e("TimelyDeliveryHelper======>", "onActivityStarted: 应用在前台")
                val resaultData = PermissionRequester.isGranted(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )

                // Traffic sending needs four things together: the driver role, the location check
                // passing, a BaseActivity host and a logged-in session.
                if (SessionManager.userIdentifier === UserIdentifier.DRIVER && resaultData && activity is BaseActivity<*> && SessionManager.accessData != null) { // 检查授权
                    BqLog.e("TimelyDeliveryHelper======>")
                    TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is PictureSelectorSupporterActivity) return // 跳过图片选择Activity
        isActivityChangingConfigurations = activity.isChangingConfigurations
        // Only the 1→0 drop caused by a real stop marks the app as backgrounded; a stop during a
        // configuration change is ignored.
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // 最后一个 Activity 停止了
            if (SessionManager.privacyShowStatus) {
                Log.e("TimelyDeliveryHelper======>", "onActivityStarted: 应用在后台")
                if (Unicorn.isInit()) {
                    Unicorn.toggleNotification(true)
                } else {
                    Log.w("BqActivityLifecycle", "Unicorn SDK not init, skip toggleNotification")
                }
                // Shared flag on the application class, raised on each background transition once
                // privacy consent is given.
                BqApp.showUploadPop = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
