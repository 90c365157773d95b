/*
 * Runs an applet's cold start: onCreate2 calls startApplet, which prepares storage and the
 * runtime, waits for the home activity's content view, sets up logging and the runtime, styles the
 * window (which also attaches the loading page) and then runs the base onCreate2. With no error it
 * checks the session, registers receivers, applies the locally stored name and icon, and starts
 * the applet manager; with an error it shows the failure instead. Both paths end by sending the
 * runtime info to the main process. The loading page and content view waits poll every millisecond
 * with no timeout.
 */
package com.syvonix.lib.applet.main.coldstart

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.ipc.AppletRuntimeInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.enableDisplayCutout
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.LogDelegate
import com.syvonix.lib.applet.modules.log_delegate.LogInterceptor
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.utils.NetworkChangeListener
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * When error is non-null, startup shows it as a failure and skips the session check, receiver
 * registration, local record refresh and applet manager start.
 */
internal class ColdStartState constructor(
    host: Host,
    private val error: Error?
) : HotLaunchBase(host) {

    /**
     * Two receivers are registered, both guarded by broadcastPermission: one forwards connectivity
     * changes to appletManager, the other handles JS bridge and cookie broadcasts.
     */
    private fun registerReceivers() {
        // 注册网络变化监听
        val networkChangeReceiver = host.networkChangeReceiver()
        activity.registerReceiverCompat(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            broadcastPermission(activity),
            null
        )
        networkChangeReceiver.setOnNetworkChangeListener(object : NetworkChangeListener {

            override fun onNetworkChanged(connected: Boolean, networkType: String) {
                appletManager.onNetworkChanged(connected, networkType)
            }
        })

        val appId = finAppInfo.appId
        // The cookie actions carry the appId as a suffix, so for appId "a1" the filter matches
        // "ACTION_WEB_VIEW_SET_COOKIE.a1" and ignores cookie broadcasts for other applets.
        val filter = IntentFilter("ACTION_SEND_TO_SERVICE_JS_BRIDGE").apply {
            addAction("ACTION_WEB_VIEW_REMOVE_COOKIE.$appId")
            addAction("ACTION_WEB_VIEW_SET_COOKIE.$appId")
        }
        activity.registerReceiverCompat(
            host.bridgeReceiver(),
            filter,
            broadcastPermission(activity),
            null
        )
    }

    private fun attachLoadingPage() {

        // Builds the loading page by reflection from the configured class name, or
        // FinAppletDefaultLoadingPage when none is set; the class needs a constructor taking a
        // Context and must implement IFinAppletLoadingPage, otherwise the lookup or the cast
        // throws.
        val setLoadingPageByConfig = {

            val loadingPageClass = (finAppConfig.uiConfig?.loadingLayoutCls
                ?: FinAppletDefaultLoadingPage::class.java.name)
            val loadingPageInstance = Class.forName(loadingPageClass)
                .getConstructor(Context::class.java)
                .newInstance(activity) as IFinAppletLoadingPage

            host.setLoadingPage(loadingPageInstance)
        }

        val homeActivity = activity as? FinAppHomeActivity
        if (homeActivity != null) {
            val loadingPage = homeActivity.loadingPage()
            if (loadingPage == null) {
                val startTime = System.currentTimeMillis()
                // 等待首页提供加载页，不可用时按配置创建
                while (true) {
                    if (homeActivity.isLoadingPageUnavailable()) {
                        setLoadingPageByConfig()
                        break
                    }
                    try {
                        Thread.sleep(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val p = homeActivity.loadingPage()
                    if (p != null) {
                        FLog.d(
                            "ColdStartState",
                            "set loading page waiting end, waiting time:${System.currentTimeMillis() - startTime}"
                        )
                        host.setLoadingPage(p)
                        break
                    }
                }
            } else {
                host.setLoadingPage(loadingPage)
            }
            // Runs on both home activity paths, once the host already holds its loading page.
            homeActivity.updateLoadingPage(null)
        } else {
            setLoadingPageByConfig()
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Index 1 places the loading page above the root layout's first child and below any later
        // ones; the root must already have at least one child, because ViewGroup rejects an index
        // above its child count.
        host.rootLayout().addView(
            loadingPageView,
            1,
            layoutParams
        )
    }

    /**
     * Components get no loading page at all.
     */
    private fun initLoadingPage() {
        if (host.isComponent()) {
            return
        }
        attachLoadingPage()
        host.refreshLoadingPage()
    }

    private fun setupWindowStyle() {
        if (!host.isComponent()) {
            // The capsule's top padding follows the system top inset but is forced to 0 when the
            // landscape status bar is hidden, or on a tablet with orientationType 1 whose page
            // orientation is "landscape"; for example, a 24 px inset becomes 0 px padding in those
            // cases. The insets are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.findViewById<FrameLayout>(R.id.capsuleLayout)
            ) { v, insets ->
                var t = insets.systemWindowInsetTop
                if (activity.isHideLandscapeStatusBar(finAppConfig.uiConfig)) {
                    t = 0
                }
                if (activity.isTablet() && host.orientationType() == 1) {
                    if (host.windowConfig()?.pageOrientation == "landscape") {
                        t = 0
                    }
                }
                v.setPadding(v.paddingLeft, t, v.paddingRight, v.paddingBottom)
                insets
            }

            activity.enableDisplayCutout()
        }

        if (!host.isComponent() && !finAppConfig.isFloatMode) {
            // Dark theme gives a black status bar, any other mode gives white; float mode and
            // components leave the status bar alone.
            val statusBarColor = if (ThemeModeUtil.getCurrentThemeMode(activity) == "dark") {
                Color.BLACK
            } else {
                Color.WHITE
            }
            activity.updateStatusBar(
                finAppConfig.uiConfig,
                null,
                statusBarColor
            )
        }

        val homeActivity = activity as? FinAppHomeActivity
        homeActivity?.configFloatWindow(host.rootLayout())

        capsuleView?.let {
            // 设置胶囊
            setupCapsule(it)
        }

        // The loading page is attached after the capsule is set up, as part of window styling.
        initLoadingPage()

        if (host is AppHost) {
            (host as AppHost).updateTaskDescription()
        }

        if(!host.isComponent()) {
            // The whole uiMode value is passed on, not only its night bits; a null configuration
            // falls back to UI_MODE_NIGHT_NO.
            val nightMode = activity.resources.configuration?.run {
                uiMode
            }
            host.updateUiMode(nightMode ?: Configuration.UI_MODE_NIGHT_NO)
        }
    }

    private fun startApplet() {

        // 小程序启动
        StorageUtil.setupStorage(activity, finAppInfo.finStoreConfig.storeName, finAppInfo.appId)
        FtpkgCache.clearHandles()
        // Filled only when the applet has no avatar yet; whatever it holds when checked after the
        // base onCreate2 decides whether the title and avatar are refreshed.
        var finApplet: FinApplet? = null
        if (finAppInfo.appAvatar.isNullOrEmpty()) {
            submitTask {
                finApplet = environment.findLocalApplet(finAppInfo.appId, finAppInfo.appType)
            }
        }

        host.appletRuntime().init()

        val homeActivity = activity as? FinAppHomeActivity
        if (homeActivity != null) {
            // Blocks, without a timeout, until the home activity has prepared its content view,
            // then calls setContentView(null).
            if (homeActivity.preparedContentView() == null) {
                val startTime = System.currentTimeMillis()
                do {
                    try {
                        Thread.sleep(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (homeActivity.preparedContentView() == null)
                FLog.d(
                    "ColdStartState",
                    "set content view waiting end, waiting time:${System.currentTimeMillis() - startTime}"
                )
            }
            homeActivity.setContentView(null)
        } else {
            // Activities other than the home activity inflate the container straight into the root
            // layout and keep the capsule layout hidden.
            val container = activity.layoutInflater.inflate(R.layout.fin_applet_layout_container, host.rootLayout())
            val capsuleLayout = container.findViewById<FrameLayout>(R.id.capsuleLayout)
            capsuleLayout.visibility = View.GONE
        }

        if (host is AppHost) {
            (host as AppHost).initNavigationBar()
        }

        // Logging is set up only here, after the content view exists, so the "open" line below is
        // the first one written under this applet's config.
        FLog.init(activity, finAppInfo.appId, finAppConfig)
        LogInterceptor.init(finAppConfig)
        LogDelegate.init(finAppConfig)
        FLog.d("ColdStartState", String.format("Applet [%s] open", finAppInfo.appId))

        host.appletRuntime().setup(host.isRelaunched())

        submitTask {
            reportLaunch()
        }

        setupWindowStyle()
        // The base onCreate2 runs only after window styling and before the session check and
        // receivers.
        super.onCreate2()

        if (error == null) {
            // Components and relaunched hosts skip the session check.
            if (!host.isComponent() && !host.isRelaunched()) {
                checkSessionId(activity.intent)
            }
            registerReceivers()
            // A stored name replaces the title, and a stored icon replaces the avatar; the loading
            // page is refreshed once if either changed. For example, with a name but no icon, the
            // title updates and one refresh follows.
            finApplet?.run {
                var resultNameFromDb: Boolean = false
                name?.let {
                    finAppInfo.appTitle = it
                    resultNameFromDb = true
                }
                val appletIcon = icon
                if (appletIcon != null) {
                    finAppInfo.appAvatar = appletIcon
                    host.refreshLoadingPage()
                } else if (resultNameFromDb) {
                    host.refreshLoadingPage()
                }
            }
            submitTask {
                appletManager.onCreate()
            }
        } else {
            // The failure path still reaches notifyAppCreate, so the main process learns of the
            // start either way.
            eventManager
                .showFailure(error, false)
        }
        notifyAppCreate()
    }

    /**
     * Sends the process id, task id, session and applet fields to the main process under
     * "onAppCreate"; nullable strings go through nullToEmpty before they are sent.
     */
    private fun notifyAppCreate() {
        val appId = finAppInfo.appId
        val sessionId = host.sessionId()
        FLog.d("ColdStartState", "onAppCreate : $appId, $sessionId")
        host.callMainProcess("onAppCreate") {
            onAppCreate(
                AppletRuntimeInfo(
                    Process.myPid(),
                    activity.taskId,
                    sessionId,
                    finAppInfo.codeId,
                    appId,
                    finAppInfo.appType.nullToEmpty(),
                    finAppInfo.appVersion.nullToEmpty(),
                    finAppInfo.md5.nullToEmpty(),
                    finAppInfo.finStoreConfig.storeName.nullToEmpty(),
                    finAppInfo.frameworkVersion.nullToEmpty(),
                    host.isForeground(),
                    host.isRelaunched(),
                    finAppInfo.fromAppId,
                    host.appletRuntime().isRunningBackgroundTasks(),
                    host.appletRuntime().getAppOpenTime()
                )
            )
        }
    }

    /**
     * Replaces the base onCreate2 with startApplet, which calls super.onCreate2 itself partway
     * through.
     */
    override fun onCreate2() {
        startApplet()
    }

    /**
     * The host is cast to AppHost here and in the close handler, so this must only run for AppHost
     * hosts or it throws ClassCastException.
     */
    private fun setupCapsule(capsuleView: CapsuleView) {
        capsuleView.updateButtons(
            false,
            !(host as AppHost).isTransitionCloseButtonHidden()
        )

        capsuleView.setOnMoreButtonClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                (host.currentPage() as? AppPage)?.showMoreMenu()
            }
        })

        capsuleView.setOnCloseButtonClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                (host as AppHost).onCloseButtonClick()
                //加载失败时点击关闭按钮清理小程序缓存
                val appletHost = eventManager.getState()
                // The close button clears the applet cache only when the current state is a
                // FailureState.
                if (appletHost is FailureState) {
                    appletHost.clearAppletCache()
                }
            }
        })

        // In dark mode, with an automatic theme style and no custom loading layout class, the
        // capsule switches to light buttons.
        val mode = ThemeModeUtil.getCurrentThemeMode(activity)
        if (mode == "dark") {
            val uiConfig = finAppConfig.uiConfig
            if (uiConfig != null && ThemeModeUtil.isThemeStyleAuto(uiConfig) && uiConfig.loadingLayoutCls == null) {
                capsuleView.setButtonStyle("light")
            }
        }
    }

    /**
     * Compares the intent's "sessionId" extra, or an empty string when it is missing, with the
     * main process's current session. For example, a missing extra against "s1" is a mismatch. On
     * a mismatch, applets bound to the main process are marked killed and shown a dialog that
     * cannot be cancelled; otherwise the session is reset to the main process's id.
     */
    private fun checkSessionId(intent: Intent) {
        val extraSessionId = intent.getStringExtra("sessionId").nullToEmpty()
        host.callMainProcess("getSessionId") {
            val sessionId = currentSessionId()
            FLog.d("ColdStartState", "sessionId:$sessionId,extraSessionId:$extraSessionId, ${extraSessionId == sessionId}")
            if (sessionId != extraSessionId) {
                if (finAppConfig.isBindAppletWithMainProcess) {
                    host.setKillingProcess(true)
                    FLog.d("ColdStartState", "onAppCreate,different sessionId ,kill process")
                    val appId = finAppInfo.appId
                    markAppletKilled(appId)
                    // The configured notice takes priority over the built-in string; the process
                    // is killed and the applet exits only when the user confirms.
                    AlertDialog.Builder(activity)
                        .setMessage(
                            finAppConfig.killAppletProcessNotice
                                ?: activity.getString(R.string.fin_applet_app_closed_need_reopen_applet).orDefault()
                        )
                        .setPositiveButton(
                            activity.getString(R.string.fin_picker_confirm),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    killAppletProcess(appId)
                                    host.exitApplet()
                                }
                            }
                        )
                        .setCancelable(false)
                        .show()
                } else {
                    host.resetSession(sessionId)
                }
            }
        }
    }

    companion object
}
