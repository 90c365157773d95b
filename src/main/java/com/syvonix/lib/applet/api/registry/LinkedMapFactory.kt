/*
 * Each invocation returns a new, empty insertion-ordered map from names to no-argument actions.
 */
package com.syvonix.lib.applet.api.registry

internal object LinkedMapFactory : Function0<LinkedHashMap<String, Function0<Unit>>> {
    override fun invoke(): LinkedHashMap<String, Function0<Unit>> = LinkedHashMap()
}
