package com.syvonix.lib.applet.sdk.map

import androidx.fragment.app.Fragment

/**
 * A map of the host app's own that applets' map components show: it answers their insert,
 * remove and update events; an [HandleResult.errMsg] fails the event.
 */
abstract class CustomMapEventHandler {

    open class HandleResult(val errMsg: String? = null)

    /** An inserted map: the fragment that shows it. */
    class InsertResult(val mapFragment: Fragment?, errMsg: String? = null) : HandleResult(errMsg)

    abstract fun handleInsertMap(params: String): InsertResult

    abstract fun handleRemoveMap(mapIds: List<String>): HandleResult

    abstract fun handleUpdateMap(params: String): HandleResult

    abstract fun handleUpdateMapMarkers(params: String): HandleResult
}
