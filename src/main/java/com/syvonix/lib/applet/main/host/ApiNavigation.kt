/*
 * Queues a navigation API call on the host as an event whose handler runs the host's navigation
 * handling and tells the queue whether to continue. The event URL is the params' url value
 * resolved by the host's API handler, or empty when there is no handler.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.callback.EventHandler
import com.syvonix.lib.applet.main.callback.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.ext.nullToEmpty

internal class ApiNavigation(
        private val host: Host,
        private val action: String,
        private val params: String,
        private val callback: ICallback
) : () -> Unit {

    override fun invoke() {
        val event = FinAppletApiEvent(
                name = action.nullToEmpty(),
                url = host.getApiHandler()
                        ?.resolveUrl(params.getStringValue("url", "")).nullToEmpty(),
                isPrecheckEvent = false,
                isBackEvent = false,
                handler = object : EventHandler {
                    override fun handle(event: FinAppletApiEvent): EventHandler.Result {
                        // If the handler accepts the call, navigateBack lets the queue move
                        // straight on, while any other action holds it until a signal arrives. A
                        // false result or a missing handler also moves on.
                        return if (host.getApiHandler()?.handleNavigateApi(callback, event.name, params) == true) {
                            return if (action == "navigateBack") {
                                EventHandler.Result.HANDLE_NEXT_EVENT
                            } else {
                                EventHandler.Result.WAIT_FOR_SIGNAL
                            }
                        } else {
                            EventHandler.Result.HANDLE_NEXT_EVENT
                        }
                    }
                })
        // This lambda is handed to enqueueApiEvent with the event. It calls the same navigation
        // handler with the original action rather than the event's name.
        host.enqueueApiEvent(event) {
            host.getApiHandler()?.handleNavigateApi(callback, action, params)
        }
    }
}
