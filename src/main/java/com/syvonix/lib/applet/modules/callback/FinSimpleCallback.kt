package com.syvonix.lib.applet.modules.callback

import com.syvonix.lib.applet.interfaces.FinCallback

/**
 * A [FinCallback] whose answers do nothing until a subclass overrides the ones it needs.
 */
open class FinSimpleCallback<T> : FinCallback<T> {

    override fun onSuccess(result: T) {}

    override fun onError(code: Int, error: String?) {}

    override fun onProgress(status: Int, info: String?) {}
}
