/*
 * Decides how an already loaded applet resumes on a hot start, checking first for a forced update
 * when needed. onCreate2 hands off to checkForceUpdate, which either resumes at once through
 * startHotLaunch or runs checkNewVersion, whose answer chooses on the UI thread between the
 * hasNewVersion callback and startHotLaunch. checkNewVersion shows the loading page and then waits
 * on a background task for a CountDownLatch fed by the applet-info check and, for applets that are
 * not offline web, the framework check. The first answer that decides the outcome releases the
 * latch, and later callbacks are ignored.
 */
package com.syvonix.lib.applet.main.coldstart

import android.view.View
import android.widget.RelativeLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.download.CheckUpdateState
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.rest.model.ApiError
import java.util.concurrent.CountDownLatch

internal class AppletHotLaunch(host: Host, private val hasNewVersion: () -> Unit) : HotLaunchBase(host) {

    /**
     * Resumes only when something is already loaded. If an offline web applet is not ready, or
     * neither the service nor a page is loaded, it returns without reporting or starting anything.
     */
    private fun startHotLaunch() {
        if (finAppInfo.isOfflineWeb) {
            if (eventManager.isAppletReady()) {
                reportLaunch()
                finContext.onAppHotLaunchStart()
                eventManager.startPageLaunch("hot_start", "", null)
            }
            return
        }

        if (eventManager.isServiceLoaded() || eventManager.isPageLoaded()) {
            reportLaunch()

            finContext.onAppHotLaunchStart()

            // Games restart through a page launch, while other applets flag the container for hot
            // start and resume through startHotStart.
            if (finAppInfo.isGame) {
                eventManager.startPageLaunch("hot_start", "", null)
            } else {
                container?.setHotStart(true)
                eventManager.startHotStart(true)
            }
        }
    }

    /**
     * The version check runs only for a ready applet that is marked force update and is not a
     * local interface applet; every other case resumes directly.
     */
    private fun checkForceUpdate() {
        if (!eventManager.isAppletReady()
            || !finAppInfo.isForceUpdate
            || finAppInfo.isLocalInterfaceApplet
        ) {
            startHotLaunch()
            return
        }

        checkNewVersion { result ->
            activity.runOnUiThread {
                if (result) {
                    hasNewVersion()
                } else {
                    startHotLaunch()
                }
            }
        }
    }

    override fun onCreate2() {
        super.onCreate2()
        checkForceUpdate()
    }

    /**
     * Calls back with true as soon as either check finds something newer, and with false only
     * after every check passes without error. If a check fails, it shows the failure and does not
     * call back.
     */
    private fun checkNewVersion(callback: (Boolean) -> Unit) {
        // 仅用于强制更新小程序的检查版本，不会用于非强制更新的检查版本
        val curApplet = appletManager.getAppletStore().findLocalApplet(finAppInfo.appId, finAppInfo.appType)
        // Without a local copy there is nothing to compare, so it reports no update.
        if (curApplet == null) {
            callback.invoke(false)
            return
        }

        var hasLoadingPage = false
        var hadSplash = false
        loadingPage?.let {
            // The page is attached only if it is not already in a layout. hasLoadingPage and
            // hadSplash record this, so later only this method's own changes are undone.
            if (it.parent == null) {
                hasLoadingPage = true
                it.visibility = View.VISIBLE
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                // Index 1 places the loading page just above the root layout's first child.
                host.getRootLayout().addView(it, 1, layoutParams)
                capsuleView?.let { capsuleView ->
                    hadSplash = capsuleView.isMenuVisible()
                    capsuleView.setMenuVisible(false, null)
                }
            }
        }

        submitTask {
            val isOfflineWeb = finAppInfo.isOfflineWeb
            // 区分在线小程序和离线小程序
            // 离线小程序不检查基础库的版本
            val countDownLatch = CountDownLatch(if (isOfflineWeb) 1 else 2)
            var hasNewVersion = false
            var checkError: ApiError? = null
            CheckUpdateState.fetchAppletInfo(host, finAppInfoManager, curApplet, {
                synchronized(countDownLatch) {
                    // Each callback runs under the latch's lock and returns once the count is
                    // zero, so a late result cannot change hasNewVersion or checkError after the
                    // outcome is set.
                    if (countDownLatch.count == 0L) {
                        return@fetchAppletInfo
                    }
                    if (CheckUpdateState.hasNewVersion(curApplet, it)) {
                        hasNewVersion = true
                        // A newer version settles the outcome, so every remaining count is
                        // released. For example, an online applet at count 2 drops straight to 0,
                        // and the framework answer is then ignored.
                        repeat(countDownLatch.count.toInt()) {
                            countDownLatch.countDown()
                        }
                    } else {
                        countDownLatch.countDown()
                    }
                }
            }, {
                synchronized(countDownLatch) {
                    if (countDownLatch.count == 0L) {
                        return@fetchAppletInfo
                    }
                    checkError = it
                    // An error also releases the latch at once, so a single failure ends the wait.
                    repeat(countDownLatch.count.toInt()) {
                        countDownLatch.countDown()
                    }
                }
            })

            if (!isOfflineWeb) {
                FrameworkManager(activity.application, finAppConfig, null).getFramework(finAppInfo.from, curApplet, storeConfig, false, finAppInfo.extraData, { framework ->
                    synchronized(countDownLatch) {
                        if (countDownLatch.count == 0L) {
                            return@getFramework
                        }
                        val frameworkInfo = curApplet.frameworkInfo
                        // The framework counts as current only if stored framework info exists and
                        // both downMd5 and ftpkgSha256 match; a missing record counts as a new
                        // version.
                        if (frameworkInfo != null && frameworkInfo.downMd5 == framework.downMd5 && frameworkInfo.ftpkgSha256 == framework.ftpkgSha256) {
                            countDownLatch.countDown()
                        } else {
                            hasNewVersion = true
                            repeat(countDownLatch.count.toInt()) {
                                countDownLatch.countDown()
                            }
                        }
                    }
                }, { errorMsg, errorCode ->
                    synchronized(countDownLatch) {
                        if (countDownLatch.count == 0L) {
                            return@getFramework
                        }
                        checkError = ApiError.withError(errorMsg, errorCode)
                        repeat(countDownLatch.count.toInt()) {
                            countDownLatch.countDown()
                        }
                    }
                })
            }
            // Both flags are written before the final countDown, so their values are visible here
            // once await returns.
            countDownLatch.await()

            if (hasNewVersion) {
                callback.invoke(true)
            } else {
                activity.runOnUiThread {
                    val error = checkError
                    if (error != null) {
                        eventManager.showFailure(
                            Error(
                                error.getErrorLocalCode(activity),
                                error.getErrorTitle(activity),
                                error.getErrorMsg(activity)
                            ), false
                        )
                    } else {
                        // The loading page is removed, and the menu is restored, only if this
                        // method added the page.
                        if (hasLoadingPage) {
                            hideLoadingPage()
                            capsuleView?.let {
                                it.setMenuVisible(hadSplash, null)
                            }
                        }
                        callback.invoke(false)
                    }
                }
            }
        }
    }
}
