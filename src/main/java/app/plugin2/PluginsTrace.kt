package app.plugin2

import io.ktor.util.debug.plugins.PluginTraceElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element with a list of plugin trace elements.
 */
public data class PluginsTrace(val eventOrder: List<PluginTraceElement> = ArrayList()) :
    AbstractCoroutineContextElement(PluginsTrace) {
    /**
     * The [CoroutineContext.Key] for [PluginsTrace] coroutine context element.
     */
    public companion object Key : CoroutineContext.Key<PluginsTrace>

    /**
     * Joins the elements with ", ". An empty trace, which is the default, prints "PluginsTrace()".
     */
    override fun toString(): String = "PluginsTrace(${eventOrder.joinToString()})"
}
