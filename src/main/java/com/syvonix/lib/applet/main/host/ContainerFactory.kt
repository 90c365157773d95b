/*
 * Singleton factory that returns a new EventQueueManager each time it is invoked.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.callback.EventQueueManager

internal object ContainerFactory : () -> EventQueueManager {

    override fun invoke() = EventQueueManager()
}
