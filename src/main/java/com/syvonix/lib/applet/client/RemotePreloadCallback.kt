/*
 * Reacts to a framework info fetch for a remote applet. On success it loads the framework with the
 * offline applet path and a FrameworkLoadCallback that wraps this object. On error it falls back
 * to dispatching the remote request with false as the first argument. Progress updates are
 * ignored.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import com.syvonix.lib.applet.sdk.component.ComponentCallback

internal class RemotePreloadCallback(
    private val manager: FinAppManager,
    private val finStore: FinStore,
    private val context: Context,
    private val appId: String,
    private val offlineAppletPath: String?,
    private val request: RemoteFinAppletRequest,
    private val callback: FinCallback<*>?,
    private val componentCallback: ComponentCallback?
) : FinCallback<FrameworkInfo> {

    override fun onSuccess(frameworkInfo: FrameworkInfo) {
        // offlineAppletPath must be non-null here; a null value throws before the framework load
        // starts.
        finStore.loadFramework(
            context, appId, frameworkInfo, offlineAppletPath!!,
            FrameworkLoadCallback(this)
        )
    }

    override fun onProgress(status: Int, info: String?) {

    }

    override fun onError(code: Int, error: String?) {
        manager.dispatchToRemote(false, context, request, callback, componentCallback)
    }

}
