package com.syvonix.lib.applet.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.page.view.TabBar
import com.syvonix.lib.applet.page.view.moremenu.AbsMoreMenu
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.ColorUtil

/**
 * A page of an applet in its screen: the navigation bar with the page's title, the page itself
 * and, on the applet's tab pages, the tab bar.
 */
@SuppressLint("ViewConstructor")
class AppPage(
    private val pageActivity: FragmentActivity,
    host: Host,
    pagePath: String,
    webApisManager: WebApisManager,
    appService: AppServiceView,
    openType: String
) : PageContainer(pageActivity, host, pagePath, webApisManager, appService) {

    val navigationBar: NavigationBar

    private val tabBar: TabBar = TabBar(pageActivity, host.getAppConfig())

    /** The message shown before the user leaves the page, while the page asks for one. */
    private var alertBeforeUnloadMessage: String? = null

    init {
        inflate(context, R.layout.fin_applet_component_page, this)
        pageLayout = findViewById(R.id.pageLayout)
        webLayout = findViewById(R.id.webLayout)
        coverLayout = findViewById(R.id.coverLayout)
        navigationBar = findViewById(R.id.navigationBar)
        webLayout.clipChildren = false
        webLayout.clipToPadding = false
        pageCore = PageCore(pageActivity, host, appService, webApisManager, this, pagePath, openType, this, null)
        webLayout.addView(pageCore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pageLayout.addView(tabBar, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabBar.barHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        })
        tabBar.setOnItemClickListener { _, item -> if (!isSamePath(item.pagePath)) loadUrl(item.pagePath, "switchTab") }
        contentView = pageLayout
        enableGesture = false
        navigationBar.setTitle(getNavigationBarTitle(pagePath))
        updateLayout()
        updateCapsule(pagePath)
    }

    /** The capsule's buttons as the page's window config asks (hideNavigationBarMoreButton / ...CloseButton). */
    private fun updateCapsule(path: String) {
        val config = host.getAppConfig()
        host.getCapsuleView2()?.setButtonsVisible(!config.isHideNavigationBarMoreButton(path), !config.isHideNavigationBarCloseButton(path))
    }

    private fun isSamePath(path: String) = tabBar.indexOf(path) == tabBar.indexOf(pagePath)

    override fun loadPage(url: String, openType: String) {
        super.loadPage(url, openType)
        navigationBar.setTitle(getNavigationBarTitle(url))
        updateLayout()
        updateCapsule(url)
    }

    fun setNavigationBarTitle(title: String) {
        navigationBarTitle = title
        navigationBar.setTitle(title)
    }

    /** Lays the page out for its path: the tab bar shows on tab pages, and the page ends above it. */
    fun updateLayout() {
        val tabPage = isTabBarPage()
        tabBar.visibility = if (tabPage) View.VISIBLE else View.GONE
        tabBar.select(pagePath)
        (webLayout.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.bottomMargin = if (tabPage) tabBar.barHeight else 0
            webLayout.layoutParams = it
        }
    }

    fun invalidateLayout() {
        pageLayout.requestLayout()
        pageLayout.invalidate()
    }

    /** Takes the page's content out of the layout, as while a video of it is fullscreen. */
    fun clearPageLayout() {
        navigationBar.visibility = View.GONE
        tabBar.visibility = View.GONE
    }

    fun refreshPageLayout() {
        navigationBar.visibility = View.VISIBLE
        updateLayout()
        invalidateLayout()
    }

    fun isTabBarPage(): Boolean = tabBar.isTabBarPage(pagePath)

    fun isTabBarShown(): Boolean = isTabBarPage() && tabBar.visibility == View.VISIBLE

    val realTabBarHeight: Int
        get() = if (isTabBarShown()) tabBar.barHeight else 0

    fun setBadge(index: Int, text: String?) = tabBar.setBadge(index, text)

    fun setRedDot(index: Int, visible: Boolean) = tabBar.setRedDot(index, visible)

    fun setItem(index: Int, text: String?, iconPath: String?, selectedIconPath: String?) =
        tabBar.setItem(index, text, iconPath, selectedIconPath)

    fun setStyle(color: String, selectedColor: String, backgroundColor: String, borderStyle: String) =
        tabBar.setStyle(color, selectedColor, backgroundColor, borderStyle)

    fun setTabBarVisible(visible: Boolean, animation: Boolean) {
        tabBar.setTabBarVisible(visible, animation)
        (webLayout.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.bottomMargin = if (visible && isTabBarPage()) tabBar.barHeight else 0
            webLayout.layoutParams = it
        }
    }

    /** Until cleared, leaving the page asks the user first, with message. */
    fun enableAlertBeforeUnload(message: String) {
        alertBeforeUnloadMessage = message
    }

    fun clearAlertBeforeUnload() {
        alertBeforeUnloadMessage = null
    }

    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) return true
        val message = alertBeforeUnloadMessage ?: return false
        AlertDialog.Builder(pageActivity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmed() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    /** The user agreed to leave: the page no longer asks, and leaves. */
    fun onConfirmed() {
        alertBeforeUnloadMessage = null
        pageActivity.onBackPressed()
    }

    /** Shows the applet's more menu (share, about, ...) for this page. */
    fun showMoreMenu() {
        val menu = moreMenu ?: AbsMoreMenu.create(host).also {
            moreMenu = it
            pageLayout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        menu.show()
    }

    private var moreMenu: AbsMoreMenu? = null

    /** The capsule's more button, when the applet leaves it to the runtime: the menu shows. */
    fun callCoreInternal() {
        showMoreMenu()
    }

    companion object {

        /** The space the status bar takes above a page, none when the applet is fullscreen. */
        @JvmStatic
        fun computeTopInset(appConfig: AppConfig, pagePath: String?): Int {
            if (appConfig.windowFullscreen) return 0
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** The navigation bar's colour for the page (the applet's window colour when the page gives none). */
        @JvmStatic
        fun backgroundColor(appConfig: AppConfig, pagePath: String?): Int =
            appConfig.getNavigationBarBackgroundColor(pagePath)?.let { ColorUtil.parseColor(it) } ?: Color.WHITE

        @JvmStatic
        fun applyNavigationBar(finAppConfig: FinAppConfig, navigationBar: NavigationBar, topInset: Int) {
            navigationBar.setPadding(navigationBar.paddingLeft, topInset, navigationBar.paddingRight, navigationBar.paddingBottom)
        }

        /** Fullscreen applets hide the status bar; custom navigation lets the page draw under it. */
        @JvmStatic
        fun applyWindowStyle(host: Host, navigationStyle: String?, fullscreen: Boolean, topInset: Int) {
            val window = (host.activity as Activity).window ?: return
            if (fullscreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        /** The capsule sits at the top of the navigation bar's content, below the status bar. */
        @JvmStatic
        fun applyCapsule(capsuleView: CapsuleView, topInset: Int) {
            (capsuleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = topInset
                capsuleView.layoutParams = it
            }
        }
    }
}
