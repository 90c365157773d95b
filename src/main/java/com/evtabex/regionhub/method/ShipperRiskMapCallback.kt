package com.evtabex.regionhub.method

import kotlin.jvm.internal.Ref

/**
 * Stores the result in [map] and forwards it to [callback].
 */
class ShipperRiskMapCallback(private val map: Ref.ObjectRef<HashMap<String, String>>, private val callback: (HashMap<String, String>) -> Unit) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(result: HashMap<String, String>) {
        // Swaps in the new map wholesale, so keys set before this point are lost.
        map.element = result
        callback.invoke(map.element)
    }
}
