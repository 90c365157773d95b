/*
 * Runs applet route events one at a time. checkWith passes each event to addEvent, which rejects
 * names missing from finAppletApiEventTypes, puts key events first and starts them, and queues or
 * drops the rest. handleEvents moves the queue head into handlingEvent. A HANDLE_NEXT_EVENT result
 * finishes that event and starts the next one. Any other result blocks the queue until handleUrl
 * receives the event's key.
 */
package com.syvonix.lib.applet.main.callback

import android.os.Looper
import com.syvonix.lib.applet.modules.log.FLog
import java.util.LinkedList

/**
 * 所有与小程序交互的事件管理器
 *
 */
internal class EventQueueManager : HostCallback {
    val events by lazy { LinkedList<FinAppletApiEvent>() }
    private var handlingEvent: FinAppletApiEvent? = null
    /**
     * Set once a key event is added and never cleared here; from then on, an event added to an
     * empty queue starts at once instead of waiting.
     */
    private var hasPriorityEvent = false

    override fun checkWith(event: FinAppletApiEvent, callback: ((isBusy: Boolean) -> Unit)?) {
        addEvent(event, callback)
    }

    private fun handleEvents() {
        isMainThread()

        when {
            events.isEmpty() -> FLog.d(TAG, "handleEvents queue is empty")
            handlingEvent != null -> FLog.d(TAG, "handleEvents handlingEvent is $handlingEvent")
            else -> {
                val event = events.removeFirst()
                handlingEvent = event
                FLog.d(TAG, "handleEvents ${handlingEvent?.name}")
                val handleResult = handlingEvent?.handle() ?: EventHandler.HandleResult.HANDLE_NEXT_EVENT
                FLog.d(TAG, "handleEvents handle result $handleResult")
                // Any other result leaves handlingEvent set, so later handleEvents calls do
                // nothing until handleUrl clears it.
                if (handleResult == EventHandler.HandleResult.HANDLE_NEXT_EVENT) {
                    finishCurrentEvent()
                }
            }
        }
    }

    /**
     * Clearing must come first, because handleEvents does nothing while an event is set; a run of
     * HANDLE_NEXT_EVENT results drains the queue through this recursion.
     */
    private fun finishCurrentEvent() {
        handlingEvent = null
        this.handleEvents()
    }

    private fun addEvent(event: FinAppletApiEvent, callback: ((isBusy: Boolean) -> Unit)?) {
        FLog.d(TAG, "addEvent $event")
        // Unknown or blank names report false and are never queued.
        if (!isValidEvent(event)) {
            callback?.invoke(false)
            return
        }

        isMainThread()

        when {
            event.isKeyEvent -> {
                // 关键事件插到队列最前面并立即执行
                events.addFirst(event)
                hasPriorityEvent = true
                handleEvents()
            }
            events.isEmpty() -> {
                // 队列为空时入队，已有关键事件时立即处理
                if (event.isDiscardedWhenBusy && handlingEvent != null) {
                    callback?.invoke(true)
                } else {
                    events.addLast(event)
                    if (hasPriorityEvent) {
                        handleEvents()
                    }
                }
            }
            // The queue is not empty here, so a back event is reported busy and dropped instead of
            // waiting behind others.
            event.isDiscardedWhenBusy -> {
                // 对于忙时就丢弃的事件，直接忽略掉
                callback?.invoke(true)
            }
            else -> {
                // The event waits until a running event finishes or a later handleEvents call
                // finds nothing running.
                events.addLast(event)
            }
        }
    }

    private fun isValidEvent(event: FinAppletApiEvent) = event.name.isNotBlank() && finAppletApiEventTypes.contains(event.name)

    /**
     * Only a key equal to the running event's url ends it; other keys are ignored.
     */
    override fun handleUrl(key: String) {
        if (handlingEvent?.key == key) {
            finishCurrentEvent()
        }
    }

    override fun isEnabled() = handlingEvent != null || events.isNotEmpty()

    private fun isMainThread(): Boolean {
        return Thread.currentThread() === Looper.getMainLooper().thread
    }

    companion object {
        private const val TAG = "EventQueueManager"
    }
}
