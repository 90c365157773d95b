/*
 * TimerTask holding an id, type, delay and period; each run passes the task itself to its
 * callback.
 */
package com.syvonix.lib.applet.service.j2v8.timer

import java.util.TimerTask

internal class ScheduledTimerTask(
    val id: Int,
    val type: Int,
    val delay: Long,
    val period: Long,
    private val action: (ScheduledTimerTask) -> Unit
) : TimerTask() {
    override fun run() {
        action(this)
    }
}
