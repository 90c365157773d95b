package com.syvonix.lib.applet.main.callback

internal data class FinAppletApiEvent(
    val name: String,
    val key: String,
    val isKeyEvent: Boolean,
    val isDiscardedWhenBusy: Boolean,
    val handler: EventHandler
) {
    /**
     * The handler's result decides whether the queue moves straight on to the next event.
     */
    fun handle() = handler.handle(this)
}
