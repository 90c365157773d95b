/*
 * Routes the createWorker, postWorkerMessage and terminateWorker calls to the activity's
 * WorkerManager, after checking that the parameters are present and hold the keys each call needs.
 * Every call is asynchronous: bad input fails through the callback, createWorker leaves the reply
 * to CreateWorkerCallback, and the other two reply at once. When the module is destroyed, all
 * workers are destroyed too, but only if the manager was ever obtained.
 */
package com.syvonix.lib.applet.api.worker

import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class WorkerModule(host: Host) : ApiModule(host.activity) {

    companion object {

        private const val TAG = "WorkerModule"

    }

    /**
     * This flag is set inside the lazy initializer, so onDestroy can tell whether workerManager
     * was ever created and avoids creating one just to clear it.
     */
    private var managerAcquired = false
    private val workerManager by lazy {
        managerAcquired = true
        WorkerManager.getInstance(host)
    }

    override fun apis(): Array<String> {
        return arrayOf("createWorker", "postWorkerMessage", "terminateWorker")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (managerAcquired) {
            workerManager.clear()
        }
    }

    override fun onInvokeAsync(event: String?, param: JSONObject?, callback: Callback) {
        FLog.d(TAG, "onInvokeAsync event=$event param=$param")
        when (event) {
            "createWorker" -> {
                when {
                    param.isNullOrEmpty() -> {
                        callback.onFail(apiFail("param invalid"))
                        return
                    }
                    // opt returns null only for a missing key, so both workerId and source must be
                    // present; their values are then read with optLong and optString.
                    param!!.opt("workerId") == null || param.opt("source") == null -> {
                        callback.onFail(apiFail("param invalid"))
                        return
                    }
                    else -> {
                        val workerId = param.optLong("workerId")
                        val source = param.optString("source")
                        workerManager.obtainWorker(workerId, source, CreateWorkerCallback(callback, event))
                    }
                }
            }
            "postWorkerMessage" -> {
                when {
                    param.isNullOrEmpty() -> {
                        // Unlike createWorker, an empty param here fails without building an
                        // apiFail reply.
                        callback.onFail()
                        return
                    }
                    param!!.opt("workerId") == null -> {
                        callback.onFail(apiFail("param invalid"))
                        return
                    }
                    else -> {
                        val workerId = param.optLong("workerId")
                        val worker = workerManager.getWorker(workerId)
                        if (worker == null) {
                            callback.onFail(apiFail(event, "worker not exist"))
                        } else {
                            // The whole param object, workerId included, is passed on as the
                            // message.
                            worker.postMessage(param)
                            callback.onSuccess(apiOk(event))
                        }
                    }
                }
            }
            "terminateWorker" -> {
                when {
                    param.isNullOrEmpty() -> {
                        callback.onFail()
                        return
                    }
                    param!!.opt("workerId") == null -> {
                        callback.onFail(apiFail("param invalid"))
                        return
                    }
                    else -> {
                        val workerId = param.optLong("workerId")
                        // This succeeds even when no worker has this id, since removeWorker
                        // ignores unknown ids.
                        workerManager.removeWorker(workerId)
                        callback.onSuccess(apiOk(event))
                    }
                }
            }
        }
    }

}
