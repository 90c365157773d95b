package com.syvonix.lib.applet.main.callback

/**
 * Runs an applet API event that the queue takes up; its result says whether the queue goes on to
 * the next event at once or waits until the event's key comes back ([HostCallback.handleUrl]).
 */
internal interface EventHandler {

    fun handle(event: FinAppletApiEvent): HandleResult

    enum class HandleResult { HANDLE_NEXT_EVENT, WAIT_FOR_SIGNAL }

    typealias Result = HandleResult
}
