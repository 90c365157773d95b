/*
 * Captures an event name, payload and result so the same message can later be sent through
 * whichever IPC channel it is applied to.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.ipc.IpcChannel
import com.syvonix.lib.applet.ipc.IpcResult

internal class ReceiverAction(
        private val eventName: String,
        private val payload: String,
        private val result: IpcResult
) : (IpcChannel) -> Unit {

    override fun invoke(receiver: IpcChannel) {
        receiver.send(eventName, payload, result)
    }
}
