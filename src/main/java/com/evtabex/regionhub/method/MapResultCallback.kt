package com.evtabex.regionhub.method

import kotlin.jvm.internal.Ref

/**
 * Stores the result in [map] and forwards it to [callback].
 */
class MapResultCallback(private val map: Ref.ObjectRef<HashMap<String, String>>, private val callback: (HashMap<String, String>) -> Unit) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(result: HashMap<String, String>) {
        // Replaces the shared map rather than merging, so earlier entries are discarded.
        map.element = result
        callback.invoke(map.element)
    }
}
