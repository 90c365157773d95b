/*
 * Keeps scheduled tasks indexed by id in a SparseArray and runs them on one lazily created
 * java.util.Timer, either once after a delay or repeatedly at a fixed rate. Each task is recorded
 * before it is scheduled, so cancel(id) can find it. Scheduling exceptions are printed, not
 * thrown.
 */
package com.syvonix.lib.applet.service.j2v8.timer

import android.util.SparseArray
import java.util.Timer

internal class TimerManager {

    private val timer: Timer by lazy { Timer() }
    private val timerTasks: SparseArray<ScheduledTimerTask> by lazy { SparseArray<ScheduledTimerTask>() }

    fun scheduleAtFixedRate(timerTask: ScheduledTimerTask) {
        timerTasks.put(timerTask.id, timerTask)
        try {
            timer.scheduleAtFixedRate(timerTask, timerTask.delay, timerTask.period)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun schedule(timerTask: ScheduledTimerTask) {
        timerTasks.put(timerTask.id, timerTask)
        try {
            timer.schedule(timerTask, timerTask.delay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the task if it is known, then drops it from the map; an unknown id does nothing.
     */
    fun cancel(id: Int) {
        timerTasks.get(id)?.cancel()
        timerTasks.remove(id)
    }

    /**
     * Cancels the shared Timer and every task on it; java.util.Timer accepts no further scheduling
     * after this.
     */
    fun cancelAll() {
        timer.cancel()
        timerTasks.clear()
    }
}
