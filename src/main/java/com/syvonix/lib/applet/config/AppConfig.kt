package com.syvonix.lib.applet.config

import android.content.Context
import android.graphics.Color
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject
import java.io.File

/**
 * What one running applet is: its id, the store it came from and the framework it runs on; once
 * initialized, its app-config.json from the unpacked package (entry page, pages, window and
 * per-page window, tab bar).
 */
class AppConfig(
    val appId: String,
    finAppletStoreName: String,
    frameworkVersion: String
) {

    var finAppletStoreName: String = finAppletStoreName
        private set

    var frameworkVersion: String = frameworkVersion
        private set

    /** The applet's package now comes from [storeName] for [frameworkVersion]: its files are read there. */
    fun moveTo(storeName: String, frameworkVersion: String) {
        finAppletStoreName = storeName
        this.frameworkVersion = frameworkVersion
    }

    /** Hears the config once it is read. */
    interface OnInitializeCallback {
        fun onInitialize(config: AppConfig)
    }

    /** How the applet's window (or one page's) shows. */
    data class WindowConfig(
        val navigationBarTitleText: String?,
        val navigationStyle: String?,
        val pageOrientation: String?,
        val enablePullDownRefresh: Boolean,
        val backgroundColor: String?,
        val backgroundTextStyle: String?,
        val hideNavigationBarMoreButton: Boolean,
        val hideNavigationBarCloseButton: Boolean,
        val navigationBarBackgroundColor: String? = null
    )

    /** The orientation a page asks for. */
    data class OrientationConfig(val orientation: String?)

    /** One entry of the tab bar. */
    data class TabBarItem(val pagePath: String, val text: String?, val iconPath: String?, val selectedIconPath: String?)

    /** The applet's tab bar. */
    data class TabBarConfig(
        val color: String?,
        val selectedColor: String?,
        val backgroundColor: String?,
        val borderStyle: String?,
        val position: String?,
        val custom: Boolean,
        val list: List<TabBarItem>
    )

    private var config: JSONObject? = null
    private val callbacks = mutableListOf<OnInitializeCallback>()

    /** The server of the store the applet comes from. */
    var apiServer: String = ""

    /** Whether the back-to-home button shows (the applet started on another page than its root). */
    var showBackToHomePage = false

    fun isInitialized(): Boolean = config != null

    /**
     * Reads the config from [configJson], or from the package's app-config.json when none is
     * given, and tells the callbacks waiting for it. [owner] names who asks, for the log.
     */
    fun initConfig(context: Context, owner: Any?, configJson: String?) {
        val text = configJson?.takeIf { it.isNotBlank() }
            ?: getMiniAppSourcePendingFile(context, "app-config.json").takeIf { it.exists() }?.readText()
        config = try {
            JSONObject(text ?: "{}")
        } catch (e: Exception) {
            FLog.e(TAG, "app-config of $appId for $owner", e)
            JSONObject()
        }
        val waiting = synchronized(callbacks) { callbacks.toList().also { callbacks.clear() } }
        waiting.forEach { it.onInitialize(this) }
    }

    fun addOnInitializeCallback(callback: OnInitializeCallback) {
        val now = synchronized(callbacks) {
            if (config == null) callbacks.add(callback)
            config != null
        }
        if (now) callback.onInitialize(this)
    }

    private val json: JSONObject get() = config ?: JSONObject()

    /** The pages of the applet, as paths from its root without suffix. */
    val pages: List<String>
        get() = json.optJSONArray("pages")?.let { a -> (0 until a.length()).map { a.optString(it) } }.orEmpty()

    /** The entry page, as the url its pages load ("pages/index/index.html"). */
    val rootPath: String
        get() {
            val entry = json.optString("entryPagePath").ifEmpty { pages.firstOrNull().orEmpty() }
            return getPath(entry) + ".html"
        }

    @JvmName("rootPathValue")
    fun getRootPath(): String = rootPath

    fun isRootPath(path: String?): Boolean = getPath(path) == getPath(rootPath)

    /** The window config of the page at [path], over the applet's own; the applet's for null. */
    fun getWindowConfig(path: String?): WindowConfig {
        val window = json.optJSONObject("window") ?: JSONObject()
        val page = path?.let { json.optJSONObject("page")?.optJSONObject(getPath(it))?.optJSONObject("window") }
        fun text(key: String): String? = (page?.optString(key)?.takeIf { it.isNotEmpty() }) ?: window.optString(key).takeIf { it.isNotEmpty() }
        fun flag(key: String): Boolean = page?.takeIf { it.has(key) }?.optBoolean(key) ?: window.optBoolean(key)
        return WindowConfig(
            text("navigationBarTitleText"), text("navigationStyle"), text("pageOrientation"),
            flag("enablePullDownRefresh"), text("backgroundColor"), text("backgroundTextStyle"),
            flag("hideNavigationBarMoreButton"), flag("hideNavigationBarCloseButton"),
            text("navigationBarBackgroundColor")
        )
    }

    fun getNavigationBarTitleText(path: String?): String = getWindowConfig(path).navigationBarTitleText.orEmpty()

    /** The navigation bar's colour for the page at [path]; null when the config names none. */
    fun getNavigationBarBackgroundColor(path: String?): String? = getWindowConfig(path).navigationBarBackgroundColor

    val windowNavigationStyle: String get() = getWindowConfig(null).navigationStyle ?: "default"

    val windowFullscreen: Boolean get() = json.optJSONObject("window")?.optBoolean("fullscreen") == true

    fun isEnablePullDownRefresh(path: String?): Boolean = getWindowConfig(path).enablePullDownRefresh

    fun isHideNavigationBarMoreButton(path: String?): Boolean = getWindowConfig(path).hideNavigationBarMoreButton

    fun isHideNavigationBarCloseButton(path: String?): Boolean = getWindowConfig(path).hideNavigationBarCloseButton

    /** The colour behind the page of [url] (pull-down area); null when the config names none. */
    fun getBackgroundColor(context: Context, url: String?): Int? =
        getWindowConfig(url).backgroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** The style (dark or light) of the pull-down loading dots of the page of [url]. */
    fun getBackgroundTextStyle(context: Context, url: String?): String =
        getWindowConfig(url).backgroundTextStyle ?: "dark"

    /** The tab bar; null when the applet has none. */
    fun getTabBar(): TabBarConfig? {
        val tabBar = json.optJSONObject("tabBar") ?: return null
        val list = tabBar.optJSONArray("list") ?: return null
        val items = (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map {
            TabBarItem(getPath(it.optString("pagePath")), it.optString("text").ifEmpty { null },
                it.optString("iconPath").ifEmpty { null }, it.optString("selectedIconPath").ifEmpty { null })
        }
        return TabBarConfig(
            tabBar.optString("color").ifEmpty { null }, tabBar.optString("selectedColor").ifEmpty { null },
            tabBar.optString("backgroundColor").ifEmpty { null }, tabBar.optString("borderStyle").ifEmpty { null },
            tabBar.optString("position").ifEmpty { null }, tabBar.optBoolean("custom"), items
        )
    }

    fun isTabBarPage(path: String?): Boolean = getTabBar()?.list?.any { it.pagePath == getPath(path) } == true

    fun isCustomTabBar(): Boolean = getTabBar()?.custom == true

    /** Screenshots are allowed unless the config says no. */
    val enableScreenShot: Boolean get() = json.optBoolean("enableScreenShot", true)

    val darkMode: Boolean get() = json.optBoolean("darkmode") || json.optBoolean("darkMode")

    val isDisableGetSuperviseInfo: Boolean get() = json.optBoolean("disableGetSuperviseInfo")

    /** The local path of a finfile path (usr, temp, store); other paths come back as given. */
    fun getLocalFileAbsolutePath(context: Context, path: String): String =
        AbsAppletDirProvider.convertFinFilePath(context, this, path)

    fun getLocalFile(context: Context, path: String): File = File(getLocalFileAbsolutePath(context, path))

    /** A file of the applet's unpacked sources (where its package is unpacked), by its path in the package. */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(StorageUtil.getMiniAppSourceDir(context, finAppletStoreName, frameworkVersion, appId), path.removePrefix("/"))

    /** The folder of the applet's unpacked sources. */
    fun getMiniAppSourcePath(context: Context): String =
        StorageUtil.getMiniAppSourceDir(context, finAppletStoreName, frameworkVersion, appId).absolutePath

    /** The folder of the framework the applet runs on. */
    fun getFrameworkDir(context: Context): File =
        StorageUtil.getFrameworkDir(context, finAppletStoreName, frameworkVersion)

    /** The framework as one streamed package file, when it came that way. */
    fun getStreamLoadFrameworkFile(context: Context): File = File(getFrameworkDir(context), "framework.ftpkg")

    /** A game's game.json and game.js in the package. */
    fun getGameJsonFile(context: Context): File = getMiniAppSourcePendingFile(context, "game.json")

    fun getGameJsFile(context: Context): File = getMiniAppSourcePendingFile(context, "game.js")

    /** The framework's page a game runs in. */
    fun getFrameworkGameFrameHtml(context: Context): File = File(getFrameworkDir(context), "script/game-frame.html")

    companion object {
        private const val TAG = "AppConfig"

        /**
         * The page path of [url]: without its query and leading slash, and without its .html
         * suffix unless [keepSuffix].
         */
        @JvmStatic
        @JvmOverloads
        fun getPath(url: String?, keepSuffix: Boolean = false): String {
            val path = url.orEmpty().substringBefore('?').substringBefore('#').removePrefix("/")
            return if (keepSuffix) path else path.removeSuffix(".html")
        }
    }
}
