/*
 * Shows a scope dialog over the current applet's activity and, when it closes, saves the chosen
 * scope statuses through a per-applet manager. The applet id is read once, from the process-side
 * or main-side API manager depending on the running process. That id is used both to look up the
 * activity and to build the scope manager. Call checkScope first, because dismiss does nothing
 * unless the dialog it opened is still showing.
 */
package com.syvonix.lib.applet.api

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeCustomDialog
import com.syvonix.lib.applet.modules.log.FLog

internal abstract class ScopeApi(context: Context) : BaseApi(context) {

    companion object {
        private const val TAG = "ScopeApi"
    }

    /**
     * A null current applet id becomes an empty string, so the activity lookup and the scope
     * manager always get a non-null id.
     */
    private val appId: String by lazy {
        if (FinAppClient.isFinAppProcess(context)) {
            FinAppProcessClient.appletProcessApiManager.currentAppletId
        } else {
            FinAppClient.appletApiManager.currentAppletId
        }.orEmpty()
    }
    /**
     * Because this is lazy, the lookup runs once, and a null result stays null for the life of
     * this object.
     */
    private val activity: FinAppHomeActivity? by lazy {
        FinAppEnv.getAppletActivity(appId) as? FinAppHomeActivity
    }
    private val scopeManager: AppletScopeManager by lazy {
        AppletScopeManager(context, appId)
    }
    val finAppInfo: FinAppInfo? by lazy {
        FinAppEnv.finContext?.finAppInfo
    }
    private var dialog: AppletScopeCustomDialog? = null

    fun checkScope(view: View) {
        val activity = activity
        if (activity == null) {
            FLog.w(TAG, "activity is null")
            return
        }
        // Any earlier dialog is closed before it is replaced, so the old one is not left open.
        dialog?.dismiss()
        dialog = AppletScopeCustomDialog(activity.getDialogContext(), view)
        dialog?.show()
    }

    fun dismiss(list: List<AppletScopeBean>) {
        if (dialog == null || dialog?.isShowing != true) {
            FLog.w(TAG, "dismiss when dialog is not showing")
            return
        }
        list.forEach {
            FLog.i(TAG, "update ${it.scope}, status: ${it.status}")
            // Scopes in INTERNAL_SCOPE_LIST are logged but never saved.
            if (!AppletScopeBean.INTERNAL_SCOPE_LIST.contains(it.scope)) {
                scopeManager.updateAppletScope(it)
            }
        }
        dialog?.dismiss()
    }

}
