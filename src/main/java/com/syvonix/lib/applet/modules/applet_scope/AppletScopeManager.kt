package com.syvonix.lib.applet.modules.applet_scope

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainProcessor
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.applet_scope.chain.node.PrivacyRequestScopeStatus
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeAuthStrategyChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeCheckAutoAuthorizeChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeFilterChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeRequestChainNode
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.rest.model.PrivacySetting
import com.syvonix.lib.applet.utils.MD5Utils

/**
 * An applet's settings kept per user; its storage lives in preferences named for the applet and
 * the user. The scopes the user allowed or refused are kept there too.
 */
class AppletScopeManager(private val context: Context, private val appId: String) {

    private val scopes
        get() = context.getSharedPreferences(
            getScopePreferenceName(getLocalMD5PreferenceName(appId, FinAppEnv.finAppConfig.userId.orEmpty())), Context.MODE_PRIVATE
        )

    /**
     * Runs [request] through the scope chain: scopes answered before keep their answer, the others
     * are asked for one dialog each, whose answers are kept; [callback] hears whether all are allowed.
     */
    fun requestScope(host: Host, request: ScopeRequest, callback: (Boolean) -> Unit) {
        val processor = ScopeRequestChainProcessor()
        processor.addNode(ScopeFilterChainNode())
        processor.addNode(ScopeCheckAutoAuthorizeChainNode())
        processor.addNode(ScopeAuthStrategyChainNode())
        // the APIs ask for the runtime permissions themselves once the scope is allowed
        processor.addNode(ScopeRequestChainNode().apply { enablePreRequest = false })
        val param = ScopeRequestChainParam(host.activity, host.finAppInfo, host.finAppConfig, this, request)
        param.chainCallback = object : IScopeRequestChainCallback {
            override fun onRequestDone(result: ScopeRequestChainResult) = callback(result.allow)
        }
        processor.start(param)
    }

    /** The scopes the user answered for this applet; with [onlyAllowed] only those allowed. */
    fun getAppletScopeList(onlyAllowed: Boolean): List<AppletScopeBean> =
        scopes.all.mapNotNull { (scope, value) ->
            AppletScopeBean.Status.entries.firstOrNull { it.name == value }?.let { AppletScopeBean(scope, it) }
        }.filter { !onlyAllowed || it.isAllow }

    /** Which scopes the applet's privacy settings ask for once or every time: none are named here. */
    @Suppress("UNUSED_PARAMETER")
    internal fun getPrivacyRequestScopeStatus(request: ScopeRequest, privacySetting: PrivacySetting?) =
        PrivacyRequestScopeStatus(emptyList(), emptyList())

    /** Keeps [scope]'s status as the user's answer. */
    fun updateAppletScope(scope: AppletScopeBean) = authResultCallback(scope.scope, scope.isAllow)

    /**
     * Asks for the runtime permissions [scopeNames] need before their dialog shows; [callback]
     * hears whether they were granted (scopes that need none count as granted).
     */
    fun preRequestAuth(scopeNames: Array<String>, callback: (Boolean) -> Unit) {
        val permissions = scopeNames.flatMap { SCOPE_PERMISSIONS[it].orEmpty() }
        val activity = context as? FragmentActivity
        if (permissions.isEmpty() || activity == null) {
            callback(permissions.isEmpty())
            return
        }
        askForPermissions(activity, *permissions.toTypedArray())
            .onGranted { callback(true) }
            .onDenied { callback(false) }
            .go()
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

    /** Whether the user allowed the scope for this applet. */
    fun isAllowed(scope: AppletScopeBean): Boolean = scopes.getString(scope.scope, null) == AppletScopeBean.Status.ALLOW.name

    /** The bean of a scope the runtime knows, with its kept answer; null for an empty or unknown name. */
    fun isScopeValid(scope: String?): AppletScopeBean? = AppletScopeBean.getBean(scope)?.also { bean ->
        bean.status = AppletScopeBean.Status.entries.firstOrNull { it.name == scopes.getString(bean.scope, null) }
    }

    fun authResultCallback(scope: String, allow: Boolean) {
        val status = if (allow) AppletScopeBean.Status.ALLOW else AppletScopeBean.Status.DISALLOW
        scopes.edit().putString(scope, status.name).apply()
    }

    companion object {

        private val SCOPE_PERMISSIONS = mapOf(
            "scope.userLocation" to listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            "scope.userLocationBackground" to listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            "scope.camera" to listOf(Manifest.permission.CAMERA),
            "scope.record" to listOf(Manifest.permission.RECORD_AUDIO)
        )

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
