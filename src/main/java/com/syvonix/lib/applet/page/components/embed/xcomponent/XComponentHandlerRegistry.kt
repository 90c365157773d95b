/*
 * Holds handlers by string key and can build new ones reflectively from a class name. Removing a
 * handler also destroys its view, using the handler's own params, host activity and view.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

class XComponentHandlerRegistry {

    private val handlers = mutableMapOf<String, AppletXComponentHandler>()

    fun createHandler(className: String?): AppletXComponentHandler? {
        if (className == null) return null
        return try {
            // The class needs a public no-argument constructor. A missing class, a failing
            // constructor or a type that is not a handler all end in null.
            Class.forName(className).newInstance() as AppletXComponentHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getHandler(key: String): AppletXComponentHandler? {
        return handlers[key]
    }

    fun removeHandler(key: String) {
        val handler = handlers.remove(key)
        if (handler != null) {
            handler.destroyXComponent(
                handler.xParams,
                handler.host.activity,
                handler.xComponentView
            )
        }
    }

    fun putHandler(key: String, handler: AppletXComponentHandler) {
        handlers[key] = handler
    }

    fun destroyAll() {
        // The keys are copied first because removeHandler deletes entries from the map while this
        // loop runs.
        handlers.keys.toList().forEach { removeHandler(it) }
        handlers.clear()
    }
}
