package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context
import android.content.SharedPreferences
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.utils.MD5Utils

/**
 * An applet's settings kept per user; its storage lives in preferences named for the applet and
 * the user. The scopes the user allowed or refused are kept there too: a refused scope is refused
 * again without asking; any other goes on to the runtime permission, whose answer is recorded.
 */
class AppletScopeManager(private val context: Context, private val appId: String) {

    private val scopes
        get() = context.getSharedPreferences(
            getScopePreferenceName(getLocalMD5PreferenceName(appId, FinAppEnv.finAppConfig.userId.orEmpty())), Context.MODE_PRIVATE
        )

    fun requestScope(host: Host, request: ScopeRequest, callback: (Boolean) -> Unit) {
        callback(request.requestScopeList.none {
            scopes.getString(it.scope, null) == AppletScopeBean.Status.DISALLOW.name
        })
    }

    /** Told of each scope whose answer changes, until [unregisterScopeChange]. */
    interface AppletScopeListener {
        fun onScopeChanged(scopeBean: AppletScopeBean)
    }

    private var scopeChange: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun registerScopeChange(listener: AppletScopeListener) {
        unregisterScopeChange()
        scopeChange = SharedPreferences.OnSharedPreferenceChangeListener { prefs, scope ->
            val status = AppletScopeBean.Status.entries.firstOrNull { it.name == prefs.getString(scope, null) }
            if (scope != null) listener.onScopeChanged(AppletScopeBean(scope, status))
        }.also { scopes.registerOnSharedPreferenceChangeListener(it) }
    }

    fun unregisterScopeChange() {
        scopeChange?.let { scopes.unregisterOnSharedPreferenceChangeListener(it) }
        scopeChange = null
    }

    fun authResultCallback(scope: String, allow: Boolean) {
        val status = if (allow) AppletScopeBean.Status.ALLOW else AppletScopeBean.Status.DISALLOW
        scopes.edit().putString(scope, status.name).apply()
    }

    companion object {

        /** The plain preference name of one applet and user. */
        @JvmStatic
        fun getLocalPreferenceName(appId: String, userId: String): String = "finapplet_${appId}_$userId"

        /** The name the applet's storage is kept under now: the MD5 of the plain name. */
        @JvmStatic
        fun getLocalMD5PreferenceName(appId: String, userId: String): String =
            MD5Utils.md5(getLocalPreferenceName(appId, userId))

        /** The preferences that hold the scopes (authorisations) kept under [preferenceName]. */
        @JvmStatic
        fun getScopePreferenceName(preferenceName: String): String = "${preferenceName}_scope"
    }
}
