package com.syvonix.lib.applet.ipc

/**
 * The answer of a call made across the host/applet boundary, as a JSON text.
 */
interface IpcResult {
    fun onSuccess(result: String)

    /** The answer of a main-process call that may fail or be cancelled. */
    interface Callback {
        fun onSuccess(result: String?)
        fun onError(code: Int, message: String?)
        fun onCancel()
    }

    /** The answer of a main-process call that hands back one text. */
    interface ResultCallback {
        fun onSuccess(result: String)
        fun onFailure(errorCode: Int, errorMsg: String?)
        fun onCancel()
    }
}
