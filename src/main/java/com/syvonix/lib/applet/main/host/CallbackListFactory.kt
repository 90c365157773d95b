/*
 * Supplies a new empty copy-on-write list of orientation listeners, which can be iterated while
 * listeners are added or removed.
 */
package com.syvonix.lib.applet.main.host

import java.util.concurrent.CopyOnWriteArrayList

internal object CallbackListFactory : () -> CopyOnWriteArrayList<Host.OrientationListener> {

    override fun invoke() = CopyOnWriteArrayList<Host.OrientationListener>()
}
