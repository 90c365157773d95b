package com.syvonix.lib.applet.interfaces

/** The answer of a task that may report progress: its result, or its error. */
interface Callback<T> {

    fun onSuccess(result: T?)

    fun onError(error: String?)

    fun onProgress(progress: String?)
}
