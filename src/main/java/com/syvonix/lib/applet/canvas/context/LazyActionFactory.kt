/*
 * Calls the supplied factory on every create, so no parser is cached.
 */
package com.syvonix.lib.applet.canvas.context

class LazyActionFactory(private val factory: () -> ActionParser<*>) : ActionFactory {
    override fun create(): ActionParser<*> = factory()
}
