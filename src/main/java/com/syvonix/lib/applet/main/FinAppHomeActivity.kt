package com.syvonix.lib.applet.main

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.hooker.HookManager
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.AppletRuntimeInfo
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The applet screen. It shows the applet's title; a start that failed shows its error in place
 * of the applet, and a start that got past its checks gets its [AppHost], which the screen hands
 * its lifecycle to: the host loads the applet's pages and service under the title. A started
 * applet is recorded as running until the screen is destroyed.
 */
class FinAppHomeActivity : BaseActivity() {

    /** The screen's own helper; the AppCompat delegate stays reachable as getDelegate(). */
    @get:JvmName("homeDelegate")
    val delegate = Delegate()

    /** The applet's host; null on an error screen. */
    var appHost: AppHost? = null
        private set

    /** The host, as the pieces that don't need an applet screen's own members read it. */
    val host: Host? get() = appHost

    private var appId = ""
    private var running = false
    private var preparedContentView: View? = null
    private var loadingPage: IFinAppletLoadingPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_home)
        val finAppInfo = intent.getFinAppInfo()
        val error = intent.getSerializableExtra("error") as? Error
        appId = intent.getAppId().orEmpty()
        FinAppEnv.onAppletActivityCreate(appId, this)

        val title = error?.title.orEmpty().ifEmpty { finAppInfo?.appTitle.orEmpty() }
        findViewById<TextView>(R.id.fin_applet_home_title).text = title
        if (error != null) {
            findViewById<TextView>(R.id.fin_applet_home_message).apply {
                text = "${error.message.orEmpty()}(${error.errCode})"
                visibility = View.VISIBLE
            }
        } else if (finAppInfo != null) {
            running = true
            AppletProcessManager.onAppCreate(
                AppletRuntimeInfo(
                    Process.myPid(), taskId, null, finAppInfo.codeId, appId,
                    finAppInfo.appType.orEmpty(), finAppInfo.appVersion.orEmpty(),
                    finAppInfo.md5.orEmpty(), finAppInfo.finStoreConfig?.storeName.orEmpty(),
                    finAppInfo.frameworkVersion.orEmpty(), true, false, null, false,
                    System.currentTimeMillis()
                )
            )
            if (!FinAppEnv.isInit) FinAppEnv.finAppConfig = FinAppClient.finAppConfig ?: FinAppConfig()
            val host = AppHost(
                this, finAppInfo, false, true, mutableListOf(), mutableListOf(), null, null
            )
            appHost = host
            layoutInflater.inflate(R.layout.fin_applet_layout_container, host.appletContainer)
            val content = findViewById<TextView>(R.id.fin_applet_home_title).parent as ViewGroup
            content.addView(host.rootView, LinearLayout.LayoutParams(-1, 0, 1f))
            preparedContentView = host.rootView
            HookManager.attach(this)
            host.onCreate()
        }
    }

    override fun onStart() {
        super.onStart()
        appHost?.onStart()
    }

    override fun onResume() {
        super.onResume()
        appHost?.onResume()
    }

    override fun onPause() {
        super.onPause()
        appHost?.onPause()
    }

    override fun onStop() {
        super.onStop()
        appHost?.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val host = appHost ?: return
        host.handleNewIntent(intent, intent.getAppId() == appId)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        appHost?.onStartActivityForResult(requestCode)
        super.startActivityForResult(intent, requestCode, options)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appHost?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val host = appHost
        if (host != null && host.canNavigateBack()) {
            host.navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appHost?.onDestroy()
        FinAppEnv.onAppletActivityDestroy(appId, this)
        if (running) {
            AppletProcessManager.onAppDestroy(appId)
        }
    }

    @JvmName("requireAppHost")
    fun getAppHost(): AppHost = appHost ?: throw IllegalStateException("no applet runs on this screen")

    /** The running applet's host, as the canvas and its pieces read the applet's config from it. */
    fun getAppContext(): Host = getAppHost()

    /** The running applet's host, as the game and canvas pieces read the applet's info from it. */
    val finAppConfig: Host get() = getAppHost()

    val finAppletContainer: Host get() = getAppHost()

    /** What the applet's dialogs are made with: its host (its activity and the applet). */
    fun getDialogContext(): Host = getAppHost()

    /** The content the host prepared for this screen (its host view); null until made. */
    fun preparedContentView(): View? = preparedContentView

    /** With null, the content the host prepared stays; a view replaces the content. */
    override fun setContentView(view: View?) {
        if (view == null) return
        super.setContentView(view)
    }

    /** The loading page the screen prepared; none here, the host makes its own from the config. */
    fun loadingPage(): IFinAppletLoadingPage? = loadingPage

    fun updateLoadingPage(loadingPage: IFinAppletLoadingPage?) {
        this.loadingPage = loadingPage
    }

    /** No loading page comes from the screen: the host makes the configured one. */
    fun isLoadingPageUnavailable(): Boolean = loadingPage == null

    /** In float mode the applet's view takes the configured window box. */
    fun configFloatWindow(rootLayout: FrameLayout) {
        val floatConfig = appHost?.finAppConfig?.takeIf { it.isFloatMode }?.uiConfig?.floatWindowConfig ?: return
        rootLayout.layoutParams = (rootLayout.layoutParams ?: FrameLayout.LayoutParams(-1, -1)).apply {
            width = floatConfig.width
            height = floatConfig.height
        }
    }

    fun requestOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    inner class Delegate {
        fun getScreenOrientation(): Int = resources.configuration.orientation
    }
}
