package com.syvonix.lib.applet.utils

/**
 * Tells whether a handler the host app hands in implements a method itself, so a default that
 * does nothing is not taken for the host's answer.
 */
object ApiCompat {

    /** The same checks, as the handlers' callers that read them off an instance call them. */
    val support: ApiCompat get() = this

    /** Whether [handler]'s class declares [methodName] below the base class it extends. */
    @JvmStatic
    fun isMethodOverridden(handler: Any?, methodName: String): Boolean {
        handler ?: return false
        var type: Class<*>? = handler.javaClass
        val base = baseOf(handler.javaClass)
        while (type != null && type != base && type != Any::class.java) {
            if (type.declaredMethods.any { it.name == methodName }) return true
            type = type.superclass
        }
        return false
    }

    /** Whether [handler] has [methodName] with a body of its own (not the interface's default). */
    @JvmStatic
    fun isMethodImplemented(handler: Any?, methodName: String): Boolean = isMethodOverridden(handler, methodName)

    /** Whether [handler] has [methodName] at all. */
    fun hasMethod(handler: Any?, methodName: String): Boolean =
        handler != null && handler.javaClass.methods.any { it.name == methodName }

    /** The runtime's own class a host handler extends: the topmost one of this SDK. */
    private fun baseOf(type: Class<*>): Class<*>? {
        var base: Class<*>? = null
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            if (current.name.startsWith("com.syvonix.lib.applet.")) base = current
            current = current.superclass
        }
        return base
    }
}
