package com.evtabex.regionhub.method

import kotlin.jvm.internal.Ref

/**
 * Stores the result in [map] and forwards it to [callback].
 */
class FinalMapCallback(private val map: Ref.ObjectRef<HashMap<String, String>>, private val callback: (HashMap<String, String>) -> Unit) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(result: HashMap<String, String>) {
        // Assigns a new map to the shared reference, so prior entries are not merged in.
        map.element = result
        callback.invoke(map.element)
    }
}
