/*
 * Collapses concurrent requests that share a key so that only the first one triggers the real
 * call. requestWithoutDuplicate queues each FinRequest under its key and runs the request lambda
 * only when that queue was empty. The caller must later report that same FinRequest to
 * onRequestSuccess or onRequestFailure. Success fans the result out to every queued callback and
 * drops the key, while failure removes only the failed entry and moves on to the next one. The map
 * is guarded by locking on the object, and callbacks run outside that lock.
 */
package com.syvonix.lib.applet.request.dedup

import com.syvonix.lib.applet.modules.log.FLog

object FinRequestManager {
    /**
     * Maps each key to its pending requests in arrival order; index 0 is the entry whose call is
     * in flight.
     */
    private val finRequestCache by lazy { hashMapOf<String, MutableList<FinRequest<*>>>() }

    @Suppress("UNCHECKED_CAST")
    fun <T> onRequestFailure(
        code: Int,
        error: String,
        finRequest: FinRequest<T>,
        onNextRequest: ((FinRequest<T>) -> Unit)? = null
    ) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequest:$finRequest")
        val key = finRequest.key
        var nextFinRequest: FinRequest<T>? = null
        synchronized(FinRequestManager) {
            val finRequests = finRequestCache[key]
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequests:$finRequests")
            if (!finRequests.isNullOrEmpty()) {
                finRequests.remove(finRequest)
            }
            if (!finRequests.isNullOrEmpty()) {
                nextFinRequest = finRequests[0] as? FinRequest<T>
                FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure nextFinRequest:$nextFinRequest")
            } else {
                finRequestCache.remove(key)
            }
        }
        finRequest.callback?.onError(code, error)
        nextFinRequest?.let {
            // Without onNextRequest, the error cascades down the queue: for [A, B, C], a failure
            // of A sends onError to A, then B, then C, and the key is removed. With it, the caller
            // can re-issue the call for the next entry instead.
            onNextRequest?.invoke(it) ?: onRequestFailure(code, error, it)
        }
    }

    fun requestWithoutDuplicate(finRequest: FinRequest<*>, request: () -> Unit) {
        val key = finRequest.key
        var isFirstRequest = false
        synchronized(FinRequestManager) {
            var requests = finRequestCache[key]
            if (requests == null) {
                requests = mutableListOf()
                finRequestCache[key] = requests
            }
            // Decided under the lock, so two threads adding the first entries at once cannot both
            // see an empty list and both fire the call.
            isFirstRequest = requests.isEmpty()
            requests.add(finRequest)
            FLog.d("FinRequestManager", "requestWithoutDuplicate key:$key, isFirstRequest:$isFirstRequest, requests:$requests")
        }
        if (isFirstRequest) {
            // Run outside the lock so a slow request does not stop other threads from queueing.
            request.invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> onRequestSuccess(finRequest: FinRequest<T>, result: T, intervalMs: Long = 0) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequest:$finRequest")
        val key = finRequest.key
        var finRequests: MutableList<FinRequest<T>>? = null
        synchronized(FinRequestManager) {
            finRequests = finRequestCache[key] as? MutableList<FinRequest<T>>
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequests:$finRequests")
            if (!finRequests.isNullOrEmpty()) {
                finRequests?.remove(finRequest)
            }
            // The key is dropped while finRequests still holds the list, so requests arriving
            // during the fan-out start a fresh call instead of joining a finished one.
            finRequestCache.remove(key)
            FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequestCache:$finRequestCache")
        }
        // The finished request was already removed from the list, so it is notified once here and
        // the remaining waiters are notified in the loop below.
        finRequest.callback?.onSuccess(result)
        finRequests?.forEach {
            it.callback?.onSuccess(result)
            // Blocks the calling thread for intervalMs after each waiter, including the last one;
            // zero or a negative value means no pause.
            if (intervalMs > 0) {
                try {
                    Thread.sleep(intervalMs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        finRequests?.clear()
    }
}
