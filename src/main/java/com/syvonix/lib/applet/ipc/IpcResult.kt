package com.syvonix.lib.applet.ipc

/**
 * The answer of a call made across the host/applet boundary, as a JSON text.
 */
interface IpcResult {
    fun onSuccess(result: String)
}
