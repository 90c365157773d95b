/*
 * Shows an offline web bundle of a mini-app inside the host activity: it inflates a layout holding
 * a navigation bar and a web container, styles the window, navigation bar and capsule from
 * web.json, then reads packageExtConfig.json to build a URL for the local entry file and loads it
 * into the web layout. bindListeners puts the web layout into the container and wires the capsule,
 * back button, insets and orientation callbacks. The more menu is inserted lazily on its first
 * showing, and the initialized flag guards both that insertion and every orientation update of the
 * menu. Key events pass through an accessibility overlay only when the app enables accessibility.
 */
package com.syvonix.lib.applet.main.offline

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.ext.snapshot
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.page.view.moremenu.AbsMoreMenu
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebLayout
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.widget.AccessibilityView
import com.syvonix.lib.applet.widget.OrientationListenLayout

import java.io.File
import java.net.URL

import org.json.JSONObject

/**
 * Receives orientation changes from the web container and forwards them to the more menu's
 * placement.
 */
class OfflineWebManager(private val appHost: AppHost, private val apisManager: ApisManager) : OrientationListenLayout.OnOrientationChangedListener {
    private val activity: FinAppHomeActivity = appHost.activity
    private val appConfig: AppConfig = appHost.appConfig

    var pageTitle: String? = null
    var pageSubtitle: String? = null

    /**
     * Read once from the app config; when it is empty, titles reported by the web page are shown
     * instead.
     */
    private val title: String by lazy { appConfig.getNavigationBarTitleText(null) }

    /**
     * Inflated with attachToRoot false, so the host still has to add this view itself; the back
     * button starts hidden and is shown only once the web view has history.
     */
    internal val container: ViewGroup by lazy {
        (activity.layoutInflater.inflate(R.layout.fin_applet_offline_web, appHost.contentContainer(), false) as ViewGroup).apply {
            findViewById<NavigationBar>(R.id.navigationBar).setAdaptToCapsule(true)
            findViewById<NavigationBar>(R.id.navigationBar).setLeftButtonVisible(false)
        }
    }

    private val navigationBar: NavigationBar by lazy {
        container.findViewById<NavigationBar>(R.id.navigationBar)
    }

    /**
     * Looked up on the activity, not inside the container, so the capsule belongs to the host
     * layout.
     */
    private val capsuleView: CapsuleView by lazy {
        activity.findViewById<CapsuleView>(R.id.capsuleView)
    }

    private val moreMenu: AbsMoreMenu by lazy {
        AbsMoreMenu.create(appHost)
    }

    internal val webLayout: FinHTMLWebLayout by lazy {
        FinHTMLWebLayout(appHost, apisManager, null, null, object : FinHTMLWebLayout.Listener {

            override fun onLeftButtonStateChanged() {
                updateLeftButtonVisibility()
            }

            // A configured title always wins; page titles reach the bar only when the configured
            // title is empty.
            override fun onTitleChanged(title: String) {
                if (this@OfflineWebManager.title.isEmpty()) {
                    navigationBar.setTitle(title)
                }
            }
        })
    }

    /**
     * Stays at this default unless loadContent finds an http or https originUrl.
     */
    var baseUrl = "https://bundle.example"
        private set
    private var initialized = false

    private fun addMoreMenu() {
        // Makes repeated showMoreMenu calls add the menu view only once.
        if (initialized) return
        initialized = true

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        container.addView(moreMenu, layoutParams)
        moreMenu.setMoreMenuListener(MoreMenuListener())
        // initialized is already true here, so applyOrientation positions the menu at once instead
        // of returning early.
        applyOrientation(activity.screenOrientation())
    }

    private fun applyNavigationStyle() {
        val fullscreen = appConfig.windowFullscreen
        val navigationStyle = appConfig.windowNavigationStyle

        // Fullscreen hides the bar whatever the style, so fullscreen with "default" still ends up
        // GONE; only an unknown style also hides the capsule.
        if (fullscreen || navigationStyle == "custom" || navigationStyle == "customV2") {
            navigationBar.setNavigationStyle(navigationStyle)
            navigationBar.visibility = View.GONE
        } else if (navigationStyle == "default") {
            navigationBar.setNavigationStyle("default")
            navigationBar.visibility = View.VISIBLE
        } else {
            navigationBar.setNavigationStyle("hide")
            navigationBar.visibility = View.GONE
            capsuleView.visibility = View.GONE
        }
    }

    private fun updateLeftButtonVisibility() {
        if (webLayout.canGoBack()) {
            navigationBar.setLeftButtonVisible(true)
        } else {
            navigationBar.setLeftButtonVisible(false)
        }
    }

    fun bindListeners() {
        capsuleView.setOnMoreButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A capsule handler registered in the process takes over the more button; the
                // built-in menu is used only when none is set.
                val client = FinAppProcessClient.capsuleHandler
                if (client != null) {
                    client.onMoreButtonClick(activity, appHost.appId, CapsuleHandler.MoreButtonClickHandler(appHost))
                } else {
                    showMoreMenu()
                }
            }
        })

        navigationBar.setOnLeftButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                webLayout.goBack()
            }
        })

        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { view, insets ->
            val top = if (activity.isHideLandscapeStatusBar(appHost.finAppConfig.uiConfig)) 0 else insets.systemWindowInsetTop
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            insets
        }
        // Triggers the listener above right away rather than waiting for the next inset dispatch.
        ViewCompat.requestApplyInsets(navigationBar)

        container.findViewById<OrientationListenLayout>(R.id.webContainer).setOnOrientationChangedListener(this)

        container.findViewById<OrientationListenLayout>(R.id.webContainer).addView(
            webLayout,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // The overlay is added after the web layout and brought to front so it sits above it and
        // receives input first.
        if (appHost.finAppInfo.enableAccessibility == true) {
            accessibilityView = AccessibilityView(activity)
            container.findViewById<OrientationListenLayout>(R.id.webContainer).addView(
                accessibilityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            accessibilityView?.bringToFront()
        }
    }

    var loadedUrl: String? = null
        private set
    private var coldStartReported = false
    /**
     * Set when the manager is constructed, not when loading starts.
     */
    var startTime: Long = System.currentTimeMillis()

    fun loadContent() {
        val basePath = appConfig.getMiniAppSourcePath(activity)
        var flag = false
        // When the package flag is set, the files are first prepared from the package so the File
        // checks below can find them.
        if (FtpkgCache.isFlagSet(appHost.appId)) {
            flag = true
            PackageFileUtils.prepareFile(appHost, "web.json")
        }
        val configFile = File("$basePath/web.json")
        var isConfigFileExists = configFile.exists()
        // Without web.json the config is not initialised and the navigation style and bar setup
        // are skipped, while window style and capsule are still applied.
        if (isConfigFileExists) {
            appConfig.initConfig(activity, appHost, configFile.readText())
        }
        val topInset = AppPage.computeTopInset(appConfig, null)
        applyWindowStyle(topInset)
        if (isConfigFileExists) {
            applyNavigationStyle()
            applyNavigationBarConfig(topInset)
        }
        applyCapsuleConfig(topInset)
        if (flag) {
            PackageFileUtils.prepareFile(appHost, "packageExtConfig.json")
        }
        val packageExtConfigFile = File("$basePath/packageExtConfig.json")
        if (packageExtConfigFile.exists()) {
            // Malformed JSON throws out of loadContent here, since only the originUrl step is
            // inside the try.
            val obj = JSONObject(packageExtConfigFile.readText())
            // optString yields an empty string for missing keys, so an absent entryFile points the
            // URL at the root directory itself.
            val miniprogramRoot = obj.optString("miniprogramRoot")
            val entryFile = obj.optString("entryFile")
            val queryParams = obj.optString("queryParams")
            try {
                // The default applies only when the key is missing; an empty value skips the block
                // and keeps the current baseUrl.
                val originUrl = obj.optString("originUrl", "https://bundle.example")
                if (originUrl?.isNotEmpty() == true) {
                    val uri = URL(originUrl)
                    val protocol = uri.protocol
                    if (protocol == "https" || protocol == "http") {
                        baseUrl = protocol + "://" + uri.authority
                    } else {
                        FLog.e("OfflineWebManager", "originUrl protocol is not http/https")
                    }
                }
            } catch (e: Exception) {
                FLog.e("OfflineWebManager", "originUrl format error", e)
            }
            FLog.d("OfflineWebManager", "loadContent miniprogramRoot:"
                    + miniprogramRoot + " entryFile:"
                    + entryFile + " queryParams:"
                    + queryParams + " originUrl:" + baseUrl)
            // Example: basePath "/data/x", root "dist" and entry "index.html" resolve to
            // "/data/x/dist/index.html".
            val fileEntry = File("$basePath/$miniprogramRoot", entryFile)

            // The local entry file is served under the origin URL with its absolute path appended
            var loadUrl = baseUrl + "/finofflineweb" + fileEntry.absolutePath
            if (queryParams.isNotEmpty()) {
                // queryParams is appended as given, so "a=1" makes the URL end in
                // "index.html?a=1".
                loadUrl += "?${queryParams}"
            }
            webLayout.webView.loadUrl(loadUrl)
            loadedUrl = loadUrl

            // Reported once per manager; later loadContent calls only reload the page.
            if (!coldStartReported) {
                FLog.d("OfflineWebManager", "transitionToSuccessState, cold start")
                coldStartReported = true
                appHost.transitionToSuccessState()
                appHost.reporter().eventTracker().track("cold_start", "", null)
            }
        } else {
            FLog.e("OfflineWebManager", "loadContent config file not exists")
        }
    }

    /**
     * Only the window style is reapplied; navigation bar and capsule keep their earlier setup.
     */
    fun refreshConfig() {
        applyWindowStyle(AppPage.computeTopInset(appConfig, null))
    }

    override fun onOrientationChanged(orientation: Int) {
        applyOrientation(orientation)
    }

    private fun applyNavigationBarConfig(topInset: Int) {
        AppPage.applyNavigationBar(appHost.finAppConfig, navigationBar, topInset)
        navigationBar.setBackgroundColor(AppPage.backgroundColor(appConfig, null))
        navigationBar.setTitle(title)
    }

    private fun applyWindowStyle(topInset: Int) {
        val navigationStyle = appConfig.windowNavigationStyle
        val fullscreen = appConfig.windowFullscreen
        AppPage.applyWindowStyle(appHost, navigationStyle, fullscreen, topInset)
    }

    private fun applyOrientation(orientation: Int) {
        // Orientation changes are ignored until addMoreMenu has attached the menu with
        // RelativeLayout params.
        if (!initialized) return

        moreMenu.updateOrientation(orientation)
        val layoutParams = moreMenu.layoutParams as RelativeLayout.LayoutParams
        val floatMode: Boolean = appHost.finAppConfig.isFloatMode
        // Portrait or float mode aligns the menu's top with the web container; in landscape the
        // rule is removed and the menu keeps only its bottom alignment to the parent.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || floatMode) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.webContainer)
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP)
        }
        moreMenu.layoutParams = layoutParams
    }

    private fun applyCapsuleConfig(topInset: Int) {
        AppPage.applyCapsule(capsuleView, topInset)
        // Config flags say what to hide, so they are negated into visibility.
        capsuleView.setButtonsVisible(!appConfig.isHideNavigationBarMoreButton(null),
            !appConfig.isHideNavigationBarCloseButton(null))
        navigationBar.attachCapsule(capsuleView, null)
    }

    fun destroyWebView() {
        // After destroy the WebView must not be used again, so this belongs at the end of the
        // host's lifecycle.
        webLayout.webView.destroy()
    }

    fun captureScreenshot(isLandscape: Boolean): Bitmap? {
        return webLayout.webView.snapshot(isLandscape)
    }

    private var accessibilityView: AccessibilityView? = null

    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Returns false when accessibility is off or no overlay exists, leaving the caller to
        // handle the event normally.
        return if (appHost.finAppInfo.enableAccessibility == true && accessibilityView != null) {
            accessibilityView?.consumeKeyEvent(event) ?: false
        } else {
            false
        }
    }

    fun handleKeyEvent(event: KeyEvent?) {
        // Does nothing when no accessibility overlay was created in bindListeners.
        accessibilityView?.dispatchToWebView(webLayout.webView, event)
    }

    fun showMoreMenu() {
        // The first call inserts the menu into the container before it can be shown.
        addMoreMenu()
        moreMenu.show()
    }

    /** The offline page's menu closes on any entry or outside click; its entries are logged. */
    private inner class MoreMenuListener : AbsMoreMenu.Listener {

        /**
         * The item triggers no action of its own; only its id and the app id reach the log.
         */
        override fun onMenuItemClick(item: MoreMenuItem) {
            FLog.d("OfflineWebManager", "more menu item ${item.id} of ${appHost.appId}")
            moreMenu.hide()
        }

        override fun onDismiss() {
            moreMenu.hide()
        }
    }
}
