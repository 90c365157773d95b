/*
 * Forwards a result map to Flutter: each call first stores the map in the shared Ref, then reports
 * it as success.
 */
package com.evtabex.regionhub.method

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class ResultMapCallback(
    private val map: Ref.ObjectRef<HashMap<String, String>>,
    private val result: MethodChannel.Result
) : (HashMap<String, String>) -> Unit {
    override fun invoke(it: HashMap<String, String>) {
        map.element = it
        result.success(it)
    }
}
