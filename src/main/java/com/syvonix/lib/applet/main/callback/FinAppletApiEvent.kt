package com.syvonix.lib.applet.main.callback

internal data class FinAppletApiEvent(
    val name: String,
    val url: String,
    val isPrecheckEvent: Boolean,
    val isBackEvent: Boolean,
    val handler: EventHandler
) {
    /**
     * The handler's result decides whether the queue moves straight on to the next event.
     */
    fun handle() = handler.handle(this)

    /** The key the queue waits for: the event's url. */
    val key: String get() = url

    /** A precheck event (appLaunch) runs at once. */
    val isKeyEvent: Boolean get() = isPrecheckEvent

    /** A back event is dropped when the queue is busy. */
    val isDiscardedWhenBusy: Boolean get() = isBackEvent
}
