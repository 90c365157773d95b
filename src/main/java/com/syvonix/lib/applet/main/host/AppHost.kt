/*
 * Hosts one applet inside its home activity: it polls the launcher until it can finish launching,
 * adds the optional tab bar, navigation bar, game and offline-web views, and handles exit, close,
 * restart and bringing the task to the front. Launch polling works by tryLaunch posting
 * PENDING_MESSAGE_LAUNCH every 20 ms to a main-looper handler, which calls tryLaunch again until
 * finishLaunch runs. onCreate must create that handler before polling can repeat, and
 * cancelPendingMessages stops the loop. Custom transition animations are fetched over AIDL in
 * single-process mode and reused by exit, moveToBack and moveTaskToFront. Offline-web and game
 * applets get their own screenshot and page-event handling.
 */
package com.syvonix.lib.applet.main.host

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.AppExtraInfo
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.OrientationInfo
import com.syvonix.lib.applet.main.callback.EventHandler
import com.syvonix.lib.applet.main.callback.FinAppletApiEvent
import com.syvonix.lib.applet.main.getFinAppInfo
import com.syvonix.lib.applet.main.offline.OfflineWebManager
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.addFlagsIf
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.removeHtmlSuffix
import com.syvonix.lib.applet.modules.ext.stripQuery
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.PageEventInfo
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.TabBar
import com.syvonix.lib.applet.page.view.UsingType
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.ApiCompat
import com.syvonix.lib.applet.utils.KeyboardUtils2

/**
 * Every constructor argument goes unchanged to Host. The activity is re-declared below as
 * FinAppHomeActivity so that this class can use that type directly.
 */
class AppHost(
    activity: FinAppHomeActivity,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    registeredApiNameList: MutableList<String>,
    registeredWebApiNameList: MutableList<String>,
    extensionApiWhiteList: MutableList<String>?,
    error: Error?
) : Host(
    activity,
    finAppInfo,
    isSingleTask,
    isSingleProcess,
    registeredApiNameList,
    registeredWebApiNameList,
    extensionApiWhiteList,
    error
) {

    //是否已经结束了启动阶段，该阶段只做一次
    private var finished = false
    /**
     * Looked up on first access, so it must not be read before appletContainer holds a view with
     * R.id.capsuleView.
     */
    val capsuleView: CapsuleView by lazy { appletContainer.findViewById<CapsuleView>(R.id.capsuleView) }

    /**
     * Assigned only by initNavigationBar and null until then.
     */
    var navigationBar: AppExtraInfo? = null
        private set
    private val gameManager: GameManager by lazy { GameManager.getInstance(activity) }
    /**
     * Assigned only at the end of initOfflineWeb, so offline-web paths use safe calls and do
     * nothing while it is null.
     */
    var offlineWebManager: OfflineWebManager? = null
        private set

    /**
     * Assigned only inside the AppConfig initialize callback from initTabBar. Reading it before
     * that callback runs throws UninitializedPropertyAccessException.
     */
    lateinit var tabBar: TabBar

    override val activity: FinAppHomeActivity = activity

    /**
     * Created by initHandler during onCreate. While it is null, tryLaunch's retry posts nothing,
     * so polling stops after one attempt.
     */
    private var handler: Handler? = null

    /**
     * Holds the four toFront/toBack enter and exit animation ids, set only in single-process mode.
     * Each lookup falls back to 0, which means no animation for that side.
     */
    private var animations: Map<String, Int>? = null

    /**
     * The keyboard is hidden before the task leaves. Passing true to moveTaskToBack moves the
     * whole task even when this activity is not its root. With sustainAudio, the transition is
     * suppressed with (0, 0); otherwise the toBack animations are used when they are known.
     */
    private fun moveToBack(sustainAudio: Boolean): Boolean {
        KeyboardUtils2.hideSoftInput(activity)
        val moved = activity.moveTaskToBack(true)
        if (sustainAudio) {
            activity.overridePendingTransition(0, 0)
        } else {
            animations?.let {
                activity.overridePendingTransition(it["toBackEnterAnim"] ?: 0, it["toBackExitAnim"] ?: 0)
            }
        }
        return moved
    }

    /**
     * The TabBar is built only once AppConfig reports that it has initialized, because its
     * constructor reads that config.
     */
    fun initTabBar() {
        getAppConfig().addOnInitializeCallback(object : AppConfig.OnInitializeCallback {
            override fun onInitialize(config: AppConfig) {
                tabBar = TabBar(activity, getAppConfig())
            }
        })
    }

    /**
     * Polls until the launcher is ready. For example, if readiness arrives about 50 ms after the
     * first call, the calls land near 0, 20, 40 and 60 ms, and the fourth one finishes.
     */
    private fun tryLaunch() {
        if (launcher.isReady()) {
            finishLaunch()
        } else {
            handler?.sendEmptyMessageDelayed(
                PENDING_MESSAGE_LAUNCH, 20
            )
        }
    }

    /**
     * The loading view is removed on the UI thread only when the launch succeeded and the state
     * asks for it. onLaunchFinished fires only on the first pass, although finishLaunch can run
     * again through later resumeLaunch calls.
     */
    private fun finishLaunch() {
        if (launcher.isLaunched() && launcher.launchState.shouldHideLoading()) {
            activity.runOnUiThread { appletContainer.removeView(loadingView) }
        }
        if (!finished) {
            launcher.launchState.onLaunchFinished()
        }
        finished = true
    }


    fun handleNewIntent(intent: Intent, isSameMiniApp: Boolean) {
        FLog.d("AppHost", "onNewIntent")
        // A state that demands recreation wins over all other handling of the new intent.
        if (launcher.launchState.needsRecreate()) {
            activity.recreate()
            return
        }
        val finAppInfo = intent.getFinAppInfo()
        if (finAppInfo != null && finAppInfo.getPendingRecordAppletLaunch()) {
            recordAppletLaunch()
        }
        // When a different applet arrives, the new info is checked and stored. The activity is
        // then recreated at once, or after the current launch completes if one is in progress.
        // Exceptions from checking are logged and swallowed, and the normal new-intent handling
        // below still runs.
        if (!isSameMiniApp && finAppInfo != null) {
            try {
                updateAppInfo(launcher.checkAppInfo(finAppInfo))
                if (!isLaunching()) {
                    activity.recreate()
                    return
                }
                launcher.launchState.doOnLaunched {
                    activity.recreate()
                }
            } catch (e: Exception) {
                FLog.e("AppHost", "onNewIntent error", e)
                e.printStackTrace()
            }
        }
        launcher.onNewIntent(intent)
        appletContainerOrNull?.getApiHandler()?.onNewIntent(intent)
        // Refreshes the transition animations. Unlike in onCreate, a null answer here clears them.
        // A missing key or a non-Int value makes the as Int cast throw.
        invokeAidlServerApi("getActivityTransitionAnim") { proxy ->
            if (isSingleProcessMode()) {
                val transitionAnims = proxy.getActivityTransitionAnim()
                if (transitionAnims == null) {
                    animations = null
                } else {
                    animations = mutableMapOf<String, Int>().apply {
                        put("toFrontEnterAnim", transitionAnims["toFrontEnterAnim"] as Int)
                        put("toFrontExitAnim", transitionAnims["toFrontExitAnim"] as Int)
                        put("toBackEnterAnim", transitionAnims["toBackEnterAnim"] as Int)
                        put("toBackExitAnim", transitionAnims["toBackExitAnim"] as Int)
                    }
                }
            }
        }
    }

    fun initNavigationBar() {
        navigationBar = AppExtraInfo(this)
        val rootView = rootView
        // -1 is MATCH_PARENT, so the navigation bar layer covers the whole root view.
        rootView.addView(navigationBar!!.getView(), FrameLayout.LayoutParams(-1, -1))
    }

    fun initGame(gameService: AppServiceView, apisManager: ApisManager) {
        gameManager.init(gameService, apisManager)
        gameManager.attachTo(rootView)
    }

    /**
     * The container is attached and its listeners are bound before the field is published, so
     * other members see either null or a fully set-up manager.
     */
    fun initOfflineWeb(apisManager: ApisManager) {
        val offlineWebManager = OfflineWebManager(this, apisManager)
        rootView.addView(offlineWebManager.container, -1, -1)
        offlineWebManager.bindListeners()
        this.offlineWebManager = offlineWebManager
    }

    override fun exit(sustainAudio: Boolean) {
        // In single-process mode the activity finishes, and overridePendingTransition is called
        // after finish so that it applies to that finish. In multi-process mode the activity stays
        // alive and its task only moves to the back.
        if (isSingleProcessMode()) {
            notifyExit()
            activity.finish()
            animations?.let {
                activity.overridePendingTransition(it["toBackEnterAnim"] ?: 0, it["toBackExitAnim"] ?: 0)
            }
        } else {
            moveToBack(sustainAudio)
            notifyExit()
        }
    }

    /**
     * Requests for another appId are ignored. When cancel is true the activity finishes; only
     * cancel == false continues the launch.
     */
    fun resumeLaunch(appId: String, cancel: Boolean) {
        if (appId != getFinAppInfo().appId) {
            FLog.d("AppHost", "appId does not match, resumeLaunch is not executed")
            return
        }
        if (cancel) {
            activity.finish()
        } else {
            // Starts or continues the launch poll. Calling it again after the launch has finished
            // only re-runs finishLaunch.
            tryLaunch()
        }
    }

    /**
     * Sends a reLaunch event for the config's root path. The event's handler returns
     * WAIT_FOR_SIGNAL while orientationInfo has a pending signal, so the event queue waits for
     * that signal before handling the next event.
     */
    fun reLaunch() {
        val rootPath = getAppConfig().getRootPath()
        val eventHandleCallback = object : EventHandler {
            override fun handle(event: FinAppletApiEvent): EventHandler.HandleResult {
                val notifier = orientationInfo
                return if (notifier?.hasPendingSignal() == true) {
                    EventHandler.HandleResult.WAIT_FOR_SIGNAL
                } else {
                    EventHandler.HandleResult.HANDLE_NEXT_EVENT
                }
            }
        }
        val event = FinAppletApiEvent("reLaunch", rootPath, false, true, eventHandleCallback)
        sendApiEvent(event) { success ->
            if (!success) {
                val notifier = orientationInfo
                notifier?.hasPendingSignal()
            }
        }
    }

    fun isFinished(): Boolean = finished

    /**
     * FinAppEnv records the activity before Host's own creation runs. The handler is created after
     * super.onCreate. Here a null animation answer leaves any existing animations untouched.
     */
    override fun onCreate() {
        FinAppEnv.onActivityCreate(getAppId(), activity)
        super.onCreate()
        initHandler()
        invokeAidlServerApi("getActivityTransitionAnim") { proxy ->
            if (isSingleProcessMode()) {
                val transitionAnims = proxy.getActivityTransitionAnim()
                if (transitionAnims != null) {
                    animations =
                        mutableMapOf<String, Int>().apply {
                            put("toFrontEnterAnim", transitionAnims["toFrontEnterAnim"] as Int)
                            put("toFrontExitAnim", transitionAnims["toFrontExitAnim"] as Int)
                            put("toBackEnterAnim", transitionAnims["toBackEnterAnim"] as Int)
                            put("toBackExitAnim", transitionAnims["toBackExitAnim"] as Int)
                        }
                }
            }
        }
    }

    private fun initHandler() {
        handler = object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                if (msg.what == PENDING_MESSAGE_LAUNCH) {
                    tryLaunch()
                }
            }
        }
    }

    fun notifyCloseButtonClick() {
        // The applet is closed locally first, then the host side is told over AIDL. A
        // RemoteException is printed and otherwise ignored.
        closeApplet()
        invokeAidlServerApi("onNavigationBarCloseButtonClicked") { proxy ->
            try {
                proxy.onNavigationBarCloseButtonClicked(getAppId())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Posts the loaded avatar to the UI thread together with the title. On failure it does
     * nothing, so the title-only task description stays in place.
     */
    private class AvatarLoadCallback(
        private val host: AppHost,
        private val callback: (String, Bitmap?) -> Unit,
        private val title: String
    ) :
        BitmapCallback {
        override fun onLoadSuccess(bitmap: Bitmap) {
            host.activity.runOnUiThread { callback(title, bitmap) }
        }

        override fun onLoadFailure() {
        }
    }

    /**
     * Applies only when a float window config exists and floatMode is on. The container's layout
     * params must be MarginLayoutParams, or the cast throws. The orientationchange event is posted
     * so that it runs after the new position and size have been applied, letting the page
     * re-measure itself.
     */
    fun applyFloatWindowConfig() {
        val uiConfig = finAppConfig.uiConfig
        uiConfig.floatWindowConfig?.let {
            if (!it.floatMode) return
            val lp = appletContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMarginStart(it.x)
            lp.topMargin = it.y
            lp.width = it.width
            lp.height = it.height

            appletContainer.layoutParams = lp
            appletContainer.postInvalidate()
            appletContainer.post {
                orientationInfo?.getCurrentPage()?.pageCore?.pageWebView?.executeJavaScript(
                    "window.dispatchEvent(new Event('orientationchange'))", null
                )
            }
        }
    }

    /**
     * Skipped in single-process mode. The title falls back from appTitle to the host app name,
     * then to an empty string. The description is set at once without an icon and replaced when
     * the avatar bitmap loads.
     */
    fun updateTaskDescription() {
        if (isSingleProcessMode()) return

        fun updateTask(label: String, icon: Bitmap?) {
            activity.setTaskDescription(ActivityManager.TaskDescription(label, icon))
        }

        val title = getFinAppInfo().appTitle.ifNullOrEmpty {
            AppInfoUtils.getAppName(activity).nullToEmpty()
        }
        updateTask(title, null)
        ImageLoader.get(activity).load(
            getFinAppInfo().appAvatar,
            getFinAppInfo(),
            AvatarLoadCallback(this, ::updateTask, title)
        )
    }

    /**
     * Removes only queued launch-retry messages, which ends the polling loop started by tryLaunch.
     */
    fun cancelPendingMessages() {
        handler?.removeMessages(PENDING_MESSAGE_LAUNCH)
    }

    /**
     * After Host's own teardown, the offline web view is destroyed, and then FinAppEnv forgets the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        offlineWebManager?.destroyWebView()
        FinAppEnv.onActivityDestroy(getAppId(), activity)
    }

    override fun onResume() {
        // The shared resumedOrientation is updated before super.onResume so that it already
        // reflects this applet during resume.
        orientationInfo?.let {
            OrientationInfo.resumedOrientation = it.orientation
        }
        super.onResume()
        FinAppEnv.onActivityResume(getAppId(), activity)
    }

    fun releaseOfflineWeb() {
        // Does nothing when initOfflineWeb was never called.
        offlineWebManager?.loadContent()
    }

    override fun getPageEventInfo(): PageEventInfo {
        // For offline-web applets, the path is the page title with its html suffix and query
        // removed. If that is empty, the web view's URL is used, and failing that "/". For
        // example, with no title and no URL, the path becomes "/". The subtitle falls back to the
        // web view's id as text.
        return if (getFinAppInfo().isOfflineWeb) {
            val path = offlineWebManager?.pageTitle.removeHtmlSuffix().stripQuery().let { path ->
                if (path.isNullOrEmpty()) {
                    val webView = offlineWebManager?.webLayout?.webView
                    val url = webView?.url
                    if (url.hasText()) {
                        url.toString()
                    } else {
                        "/"
                    }
                } else {
                    path
                }
            }
            PageEventInfo(path, offlineWebManager?.pageSubtitle.orDefault(offlineWebManager?.webLayout?.webView?.viewId.toString()))
        } else {
            super.getPageEventInfo()
        }
    }

    /** The capsule's close button was pressed. */
    fun onCloseButtonClick() = handleCloseButton()

    fun isTransitionCloseButtonHidden(): Boolean {
        return finAppConfig.uiConfig?.isHideTransitionCloseButton() == true
    }

    /**
     * Delegates to a registered CapsuleHandler only if it overrides onCloseButtonClick. It
     * receives a CloseButtonClickHandler wrapping this host. Otherwise the default
     * close-and-notify path runs.
     */
    fun handleCloseButton() {
        val callback = FinAppProcessClient.getCapsuleHandler()
        val invokeCallback = ApiCompat.isMethodOverridden(callback, "onCloseButtonClick")
        if (callback != null && invokeCallback) {
            callback.onCloseButtonClick(
                activity,
                getAppId(),
                CapsuleHandler.CloseButtonClickHandler(this)
            )
        } else {
            notifyCloseButtonClick()
        }
    }

    /**
     * Brings this activity's task forward using the toFront animations when they are known. A null
     * bundle leaves the system default. Nothing happens if the ActivityManager service is
     * unavailable.
     */
    override fun moveTaskToFront() {
        FLog.d("AppHost", "moveTaskToFront")
        val activityManager = this.activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.let {
            val bundle = animations?.let { anim ->
                ActivityOptionsCompat.makeCustomAnimation(
                    this.activity,
                    anim["toFrontEnterAnim"] ?: 0,
                    anim["toFrontExitAnim"] ?: 0
                ).toBundle()
            }
            it.moveTaskToFront(this.activity.taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION, bundle)
        }
    }

    override fun restartApplet(newSessionId: String?, pagePath: String?, query: String?) {
        FLog.d(
            "AppHost",
            "restartApplet newSessionId:$newSessionId pagePath:$pagePath query:$query"
        )
        val intent = activity.intent
        val appInfoJson = intent.getStringExtra("EXTRA_FIN_APP_INFO")
        // The applet info JSON in the intent is replaced only when createFinAppInfo builds new
        // info, and the session id is replaced only when one is given.
        val additionalFinAppInfo = createFinAppInfo(appInfoJson, pagePath, query)
        if (additionalFinAppInfo != null) {
            intent.putExtra(
                "EXTRA_FIN_APP_INFO",
                getGSon().toJson(additionalFinAppInfo)
            )
        }
        if (newSessionId != null) {
            intent.putExtra("sessionId", newSessionId)
        }
        if (isSingleProcessMode()) {
            // Clearing FLAG_ACTIVITY_SINGLE_TOP (0x20000000) makes startActivity create a new
            // instance instead of delivering onNewIntent to this one. In multi-process mode,
            // FLAG_ACTIVITY_CLEAR_TASK is added instead, so the new instance replaces the old
            // task.
            intent.flags = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP.inv()
        }
        activity.startActivity(intent.addFlagsIf(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            ) {
                !isSingleProcessMode()
            })
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    @JvmOverloads
    @Keep
    fun cancelUsing(id: Int, cancelImmediately: Boolean = false) {
        capsuleView.cancelUsing(id, cancelImmediately)
    }

    @Keep
    fun notifyUsingLocation(id: Int) {
        notifyUsing(id, UsingType.LOCATION)
    }

    @Keep
    fun notifyUsingRecord(id: Int) {
        notifyUsing(id, UsingType.RECORD)
    }

    private fun notifyUsing(id: Int, type: UsingType) {
        capsuleView.notifyUsing(id, type)
    }

    /**
     * The screenshot source depends on the applet type. Offline-web applets capture synchronously
     * and pass null when no manager exists. Games go through GameManager, and all other applets
     * use Host's capture.
     */
    override fun capturePicture(snapShotWholePage: Boolean, onGet: (bitmap: Bitmap?) -> Unit) {
        if (getFinAppInfo().isOfflineWeb) {
            onGet(offlineWebManager?.captureScreenshot(snapShotWholePage))
        } else {
            if (getFinAppInfo().isGame) {
                GameManager.getInstance(activity).capturePicture(snapShotWholePage, onGet)
            } else {
                super.capturePicture(snapShotWholePage, onGet)
            }
        }
    }

    private companion object {
        /**
         * Identifies launch-retry messages, so handleMessage and cancelPendingMessages act only on
         * these.
         */
        private const val PENDING_MESSAGE_LAUNCH = 24576
    }


}
