package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import java.util.concurrent.ConcurrentHashMap

/** Creates the request handler the config names by class, once per class. */
internal object HandlerLoader {
    private val handlers = ConcurrentHashMap<String, IAppletNetWorkRequestHandler>()

    fun load(className: String?): IAppletNetWorkRequestHandler? {
        if (className.isNullOrBlank()) return null
        return handlers[className] ?: try {
            (Class.forName(className).getDeclaredConstructor().newInstance() as IAppletNetWorkRequestHandler)
                .also { handlers[className] = it }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
