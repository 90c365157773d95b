/*
 * Lets a subclass, created from a class name, shape scope dialogs. allowInvoker and denyInvoker
 * must be assigned before allow or deny can report a choice, and the open hooks can supply a view
 * or hide parts of the dialog.
 */
package com.syvonix.lib.applet.modules.applet_scope.factory

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.log.FLog

open class ScopeDialogCustomHandler {

    companion object {

        /**
         * Needs a no-argument constructor; a null or empty name gives null, and any failure to
         * load, build or cast the class is logged and also gives null.
         */
        @JvmStatic
        fun getInstance(className: String?): ScopeDialogCustomHandler? {
            return try {
                if (className.isNullOrEmpty()) {
                    null
                } else {
                    Class.forName(className).newInstance() as ScopeDialogCustomHandler
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "class $className error")
                null
            }
        }

        private const val TAG = "ScopeDialogCustomHandler"
    }

    internal lateinit var allowInvoker: (AppletScopeBean.Status?) -> Unit

    internal lateinit var denyInvoker: () -> Unit

    @JvmOverloads
    fun allow(status: AppletScopeBean.Status? = null) {
        // Before the invoker is assigned, a call is ignored instead of throwing.
        if (::allowInvoker.isInitialized) {
            allowInvoker.invoke(status)
        }
    }

    fun deny() {
        if (::denyInvoker.isInitialized) {
            denyInvoker.invoke()
        }
    }

    open fun onCustomView(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): View? {
        return null
    }

    open fun isHideTitleAndDescription(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean {
        return false
    }

    open fun isHideButton(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean {
        return false
    }

    open fun isHideLocationScopeOption(
        context: Context,
        finAppInfo: FinAppInfo,
        scope: AppletScopeBean
    ): Boolean {
        return false
    }
}
