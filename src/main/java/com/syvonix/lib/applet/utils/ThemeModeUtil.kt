/*
 * Decides and applies light or dark theming for applet screens from the UI config's themeStyle: 0
 * or a null config means light, 1 means dark and 2 follows the system. Activities get their
 * AppCompat local night mode set. For style 2, the home activity records the host's night mode per
 * app id in a shared map, and later pages of the same applet read it from there. Separately, the
 * last seen system theme is stored in shared preferences, so a change can be pushed to the applet
 * service as an onThemeUpdate event. Page JSON config can carry light and dark variants under
 * __theme__.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppConfig.UIConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.feedback.FeedbackBaseActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.service.AppServiceView
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import java.util.HashMap

internal object ThemeModeUtil {

    private const val TAG = "ThemeModeUtil"
    /**
     * Preference key for the last system theme seen by checkSystemThemeModeChange.
     */
    private const val KEY_THEME_MODE = "theme_mode"
    private const val KEY_JSON_THEME = "__theme__"
    private const val EVENT_NOTIFY_THEME_CHANGE: String = "onThemeUpdate"

    const val DARK = "dark"
    const val LIGHT = "light"

    /**
     * Night mode passed in from the host, keyed by applet id; FinAppHomeActivity writes it, and
     * the other pages of that applet read it.
     */
    private val hostNightModeMap = HashMap<String, Int>()

    @JvmStatic
    fun getNightModeString(uiMode: Int) = when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> "NO"
        Configuration.UI_MODE_NIGHT_YES -> "YES"
        Configuration.UI_MODE_NIGHT_UNDEFINED -> "UNDEFINED"
        else -> "Unknown"
    }

    @JvmStatic
    fun getCurrentThemeMode(context: Context): String = if (
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES
    ) {
        DARK
    } else LIGHT

    @JvmStatic
    fun getStoredThemeMode(context: Context): String {
        val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Empty string when nothing has been stored yet, which checkSystemThemeModeChange treats
        // as having no earlier value.
        return preferences.getString(KEY_THEME_MODE, null).orEmpty()
    }

    /**
     * Returns the dark or light object under __theme__, chosen by isNeedSetDarkMode; returns null
     * when the environment has no UI config or the page config has no __theme__ object.
     */
    @JvmStatic
    fun getThemeModeConfig(context: Context, config: JSONObject): JSONObject? {
        val uiConfig = FinAppEnv.finAppConfig.uiConfig
        if (uiConfig != null) {
            val themeObj = config.optJSONObject(KEY_JSON_THEME)
            if (themeObj != null) {
                return if (isNeedSetDarkMode(uiConfig, context)) {
                    themeObj.optJSONObject(DARK)
                } else themeObj.optJSONObject(LIGHT)
            }
        }
        return null
    }

    @JvmStatic
    fun storeThemeMode(context: Context, themeMode: String) {
        // Written to the app's package-named private preferences; this edit call applies the
        // change asynchronously.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit {
            putString(KEY_THEME_MODE, themeMode)
        }
    }

    @JvmStatic
    fun checkSystemThemeModeChange(context: Context, appService: AppServiceView, appConfig: AppConfig) {
        // Nothing is compared, sent or stored unless the applet enables dark mode.
        if (!appConfig.darkMode) {
            return
        }
        val currentThemeMode = getCurrentThemeMode(context)
        val storedThemeMode = getStoredThemeMode(context)
        // An empty stored value sends no event; for example, stored light and current dark
        // publishes {"theme":"dark"}.
        if (storedThemeMode.isNotEmpty() && currentThemeMode != storedThemeMode) {
            appService.publish(
                EVENT_NOTIFY_THEME_CHANGE,
                JSONObject().apply {
                    put("theme", currentThemeMode)
                }.toString()
            )
        }
        // Stored on every call, so the next call compares against the latest seen mode.
        storeThemeMode(context, currentThemeMode)
    }

    @JvmStatic
    fun getBottomSheetStyle(uiConfig: FinAppConfig.UIConfig?, context: Context): Int {
        // Dark sheet style when themeStyle is 1, or when it is 2 and the system is dark.
        return if (isNeedSetDarkMode(uiConfig, context)) {
            R.style.FinAppletTheme_BottomSheet_Dark
        } else R.style.FinAppletTheme_BottomSheet
    }

    @JvmStatic
    fun configActivityDarkMode(activity: BaseActivity, uiConfig: UIConfig?, homeAppId: String? = null) {
        val configStyle = getThemeStyleMode(uiConfig)
        FLog.d(TAG, "activity:${activity.javaClass.simpleName}" +
                " configActivityDarkMode:$configStyle uiConfig:${getGSon().toJson(uiConfig)}")
        // Any themeStyle other than 0, 1 or 2 leaves the activity's night mode unchanged.
        when (configStyle) {
            // 暗黑
            1 -> {
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_YES)
            }
            // 浅色
            0 -> {
                setLocalNightMode(activity, AppCompatDelegate.MODE_NIGHT_NO)
            }
            // 跟随系统
            2 -> {
                // The home activity takes the host's night mode from its intent, falling back to
                // the default, and records it for this applet; homeAppId must be non-null here or
                // the call throws.
                val mode = if (activity is FinAppHomeActivity) {
                    activity.intent.getIntExtra("hostAppNightMode", AppCompatDelegate.getDefaultNightMode()).also {
                        hostNightModeMap[homeAppId!!] = it
                    }
                } else {
                    // Other pages reuse the mode recorded by their applet's home activity, or the
                    // default if none was recorded.
                    val appId = activity.intent.getAppId()
                    hostNightModeMap[appId] ?: AppCompatDelegate.getDefaultNightMode()
                }
                setLocalNightMode(activity, mode)
            }
        }
    }

    @JvmStatic
    fun isThemeStyleAuto(uiConfig: UIConfig?): Boolean {
        val configStyle = getThemeStyleMode(uiConfig)
        // True only for style 2, following the system.
        return configStyle == 2
    }

    @JvmStatic
    fun isNeedSetDarkMode(uiConfig: UIConfig?, context: Context): Boolean {
        val configStyle = getThemeStyleMode(uiConfig)
        // Parsed as (style 2 and system dark) or style 1, since && binds tighter than ||; for
        // example, style 2 with a light system gives false.
        return configStyle == 2
                && getCurrentThemeMode(context) == DARK ||
                configStyle == 1
    }

    internal fun getThemeStyleMode(uiConfig: UIConfig?): Int {
        // A null config counts as style 0, light.
        return if (uiConfig == null) {
            0
        } else {
            uiConfig.themeStyle
        }
    }

    private fun setLocalNightMode(activity: AppCompatActivity, @AppCompatDelegate.NightMode nightMode: Int) {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        FLog.d(TAG, "setLocalNightMode: $nightMode, defaultNightMode: $defaultNightMode")
        // A value equal to the default night mode is not written, so the activity keeps whatever
        // local mode it already had.
        if (nightMode != defaultNightMode) {
            //接口注解有问题
            @Suppress("WrongConstant")
            activity.delegate.localNightMode = nightMode
        }
    }

    /**
     * Same eight page types that OrientationUtil uses for orientation.
     */
    private fun shouldConfig(activity: BaseActivity): Boolean {
        return when (activity) {
            is AboutAppletActivity,
            is AppletScopeLocationSettingActivity,
            is AppletScopeManageActivity,
            is AppletScopeSettingActivity,
            is FeedbackBaseActivity,
            is FinAppletTypeInfoActivity,
            is WebViewActivity,
            is MediaViewerActivity
            -> true
            else
            -> false
        }
    }

    /**
     * 仅对 shouldConfig 中列出的页面配置暗黑模式
     */
    internal fun checkConfigActivityDarkMode(
        activity: BaseActivity,
        uiConfig: UIConfig?,
        homeAppId: String? = null
    ) {
        if (shouldConfig(activity)) {
            configActivityDarkMode(activity, uiConfig, homeAppId)
        }
    }

    /**
     * 使用 isNeedSetDarkMode 判断现在需要设置的主题模式或者isThemeStyleAuto判断是不是跟随系统。
     * 之前的版本此方法false代表设置为浅色，现在false.是可以指定设置暗黑或者浅色
     *
     */
    @JvmStatic
    @Deprecated(
        message = "使用 isNeedSetDarkMode 判断现在需要设置的主题模式或者isThemeStyleAuto判断是不是跟随系统。 " +
                "之前的版本此方法false代表设置为浅色，现在false.是可以指定设置暗黑或者浅色"
    )
    fun isAutoAdapterDarkMode(uiConfig: UIConfig?): Boolean {
        return isThemeStyleAuto(uiConfig)
    }
}
