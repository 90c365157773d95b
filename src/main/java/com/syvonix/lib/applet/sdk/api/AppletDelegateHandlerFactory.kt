/*
 * Creates handler objects by class name through reflection, checking the type before construction.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.modules.log.FLog

object AppletDelegateHandlerFactory {

    inline fun <reified T> newHandlerInstance(
            className: String?
    ): T? {
        try {
            // Null or blank names return at once, without logging.
            if (className.isNullOrBlank()) return null
            val clazz = Class.forName(className)
            // T is reified, so this checks against the real requested type.
            if (!T::class.java.isAssignableFrom(clazz)) {
                FLog.d("createInstance", "Class $className is not assignable to ${T::class.qualifiedName}")
                return null
            }
            val instance = clazz.getDeclaredConstructor().newInstance()
            return instance as T
        } catch (t: Throwable) {
            FLog.d("newInstance", "Failed to create instance for class: $className", t)
        }
        return null
    }

}
