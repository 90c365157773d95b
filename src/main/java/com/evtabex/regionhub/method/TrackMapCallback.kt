package com.evtabex.regionhub.method

import kotlin.jvm.internal.Ref

/**
 * Stores the result in [map] and forwards it to [callback].
 */
class TrackMapCallback(private val map: Ref.ObjectRef<HashMap<String, String>>, private val callback: (HashMap<String, String>) -> Unit) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(result: HashMap<String, String>) {
        // The result replaces the shared map. Nothing from the previous map is kept.
        map.element = result
        callback.invoke(map.element)
    }
}
