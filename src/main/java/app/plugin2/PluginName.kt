package app.plugin2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element with the name of a plugin.
 */
public data class PluginName(val pluginName: String) : AbstractCoroutineContextElement(PluginName) {
    /**
     * The [CoroutineContext.Key] for [PluginName] coroutine context element.
     */
    public companion object Key : CoroutineContext.Key<PluginName>

    /**
     * Prints as e.g. "PluginName(auth)", so context dumps name the running plugin.
     */
    override fun toString(): String = "PluginName($pluginName)"
}
