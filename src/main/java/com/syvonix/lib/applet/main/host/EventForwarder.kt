/*
 * Wraps a listener action as a function object that applies it to whatever orientation listener it
 * is given.
 */
package com.syvonix.lib.applet.main.host

internal class EventForwarder(
        private val action: (Host.OrientationListener) -> Unit
) : (Host.OrientationListener) -> Unit {

    override fun invoke(listener: Host.OrientationListener) {
        action.invoke(listener)
    }
}
