package com.syvonix.lib.applet.api.worker

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback

/** Answers createWorker once the worker's page is ready. */
internal class CreateWorkerCallback(
    private val callback: ICallback,
    private val event: String?
) : WorkerContainer.WorkerReadyCallback {

    override fun onReady() {
        callback.onSuccess(apiOk(event.orEmpty()))
    }
}
