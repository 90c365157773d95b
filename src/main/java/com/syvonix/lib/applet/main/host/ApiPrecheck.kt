/*
 * Queues a general API call on the host as an event whose handler invokes the host's API handler
 * and decides whether the queue continues. The URL is resolved from the params' url value, falling
 * back to empty. Only appLaunch is flagged as a precheck event.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.callback.EventHandler
import com.syvonix.lib.applet.main.callback.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.ext.nullToEmpty

internal class ApiPrecheck(
        private val host: Host,
        private val action: String,
        private val params: String,
        private val isAlert: Boolean,
        private val callback: ICallback
) : () -> Unit {

    override fun invoke() {
        val event = FinAppletApiEvent(
                name = action.nullToEmpty(),
                url = host.getApiHandler()?.resolveUrl(params.getStringValue("url", "")).nullToEmpty(),
                isPrecheckEvent = action == "appLaunch",
                isBackEvent = false,
                handler = object : EventHandler {
                    override fun handle(event: FinAppletApiEvent): EventHandler.Result {
                        // Outcomes: if the call is accepted, navigateBack continues and other
                        // actions wait for a signal. If it is not accepted (false or no handler),
                        // appLaunch still waits and every other action continues.
                        return if (host.getApiHandler()
                                        ?.handleApi(event.name, params, isAlert, callback) == true
                        ) {
                            return if (action == "navigateBack") {
                                EventHandler.Result.HANDLE_NEXT_EVENT
                            } else {
                                EventHandler.Result.WAIT_FOR_SIGNAL
                            }
                        } else {
                            return if (action == "appLaunch") {
                                EventHandler.Result.WAIT_FOR_SIGNAL
                            } else {
                                EventHandler.Result.HANDLE_NEXT_EVENT
                            }
                        }
                    }
                })
        // This lambda is passed to enqueueApiEvent with the event. It repeats the handleApi call
        // using the original action, params, alert flag and callback.
        host.enqueueApiEvent(event) {
            host.getApiHandler()?.handleApi(action, params, isAlert, callback)
        }
    }
}
