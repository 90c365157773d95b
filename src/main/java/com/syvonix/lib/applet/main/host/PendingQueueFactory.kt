/*
 * Singleton factory producing a new empty linked list to hold pending host calls.
 */
package com.syvonix.lib.applet.main.host

import java.util.LinkedList

internal object PendingQueueFactory : () -> LinkedList<Host.PendingCall> {

    override fun invoke() = LinkedList<Host.PendingCall>()
}
