/*
 * Keeps one WorkerManager per activity, obtained through ActivityScope, which holds that
 * activity's worker containers keyed by worker id.
 */
package com.syvonix.lib.applet.api.worker

import android.util.LongSparseArray
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.ActivityScope

internal class WorkerManager private constructor(private val host: Host) {
    private val workers = LongSparseArray<WorkerContainer>()

    companion object {
        fun getInstance(host: Host): WorkerManager {
            return activityScope.getOrCreate(host.activity) {
                WorkerManager(host)
            }
        }

        private val activityScope by lazy { ActivityScope<WorkerManager>() }
    }

    /**
     * If the id is already present, the existing container is returned and the given source and
     * callback are not used.
     */
    fun obtainWorker(workerId: Long, source: String, callback: WorkerContainer.WorkerReadyCallback): WorkerContainer {
        var container = workers[workerId]
        if (container == null) {
            container = WorkerContainer(host, workerId, source, callback)
            workers.put(workerId, container)
        }
        return container
    }

    /**
     * Destroys the container before removing it; an unknown id does nothing.
     */
    fun removeWorker(workerId: Long) {
        workers[workerId]?.destroy()
        workers.remove(workerId)
    }

    fun getWorker(workerId: Long): WorkerContainer? {
        return workers[workerId]
    }

    fun clear() {
        // Destroys every container, then empties the map.
        for (i in 0 until workers.size()) workers.valueAt(i).destroy()
        workers.clear()
    }
}
