package com.syvonix.lib.applet.service.localinterface

import com.syvonix.lib.applet.modules.log.FLog

/** Makes the host app's local-interface handler from the class name it configures. */
object LocalHandlerLoader {

    private const val TAG = "LocalHandlerLoader"

    /** The handler, or null when no class is named or it cannot be made as a handler. */
    @JvmStatic
    fun loadHandler(className: String?): LocalInterfaceAppletHandler? {
        if (className.isNullOrBlank()) return null
        return try {
            Class.forName(className).getDeclaredConstructor().newInstance() as? LocalInterfaceAppletHandler
        } catch (e: Exception) {
            FLog.e(TAG, "load $className failed", e)
            null
        }
    }

    @JvmStatic
    fun load(className: String?): LocalInterfaceAppletHandler? = loadHandler(className)
}
