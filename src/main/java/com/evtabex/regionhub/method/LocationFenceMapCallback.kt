/*
 * Replaces the shared map with the result and forwards that same object, so the holder and
 * callback see one map.
 */
package com.evtabex.regionhub.method

import kotlin.jvm.internal.Ref

/**
 * 定位地围栏校验回调
 */
class LocationFenceMapCallback(
    private val map: Ref.ObjectRef<HashMap<String, String>>,
    private val callback: (HashMap<String, String>) -> Unit,
) : (HashMap<String, String>) -> Unit {
    override fun invoke(result: HashMap<String, String>) {
        map.element = result
        callback.invoke(map.element)
    }
}
