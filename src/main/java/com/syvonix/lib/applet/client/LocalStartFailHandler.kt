/*
 * Reports a failed offline start to the manager. Callers pass an error code and a string resource
 * id. The handler adds the request, app info, callback and the store's framework URL, which is
 * null when no store was given, and hands everything to doOnAppletStartFail.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import androidx.annotation.StringRes
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest

/**
 * 离线打开的时候遇到错误的处理
 */
internal class LocalStartFailHandler(
    private val manager: FinAppManager,
    private val context: Context,
    private val request: LocalFinAppletRequest,
    private val finStore: FinStore?,
    private val finAppInfo: FinAppInfo,
    private val apiServer: String?,
    private val callback: FinCallback<*>?
) : Function2<Int, Int, Unit> {

    /**
     * msg is a string resource id, not text. A null apiServer becomes an empty string.
     */
    override fun invoke(code: Int, @StringRes msg: Int) {
        manager.doOnAppletStartFail(
            context, request, finStore?.getFrameworkUrl(), finAppInfo, apiServer.nullToEmpty(), code,
            msg, callback, null
        )
    }

}
