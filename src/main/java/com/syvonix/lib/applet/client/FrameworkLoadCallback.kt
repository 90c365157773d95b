package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

/**
 * After the preloaded applet package is unpacked beside its framework, or could not be, the start
 * goes on as a plain remote start, as the preload's own fallback does.
 */
internal class FrameworkLoadCallback(private val preload: RemotePreloadCallback) : FinSimpleCallback<String>() {

    override fun onSuccess(result: String) {
        preload.onError(0, null)
    }

    override fun onError(code: Int, error: String?) {
        preload.onError(code, error)
    }
}
