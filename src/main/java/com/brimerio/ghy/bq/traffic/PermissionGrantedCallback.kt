/*
 * Callback that simply forwards invocation to the supplied granted-permission callback.
 */
package com.brimerio.ghy.bq.traffic

class PermissionGrantedCallback(
    private val havaPermissionCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        havaPermissionCallback.invoke()
    }
}
