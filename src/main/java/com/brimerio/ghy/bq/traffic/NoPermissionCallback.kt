/*
 * Callback for the denied-permission path that logs the failure and then runs the supplied
 * callback.
 */
package com.brimerio.ghy.bq.traffic

import android.util.Log

class NoPermissionCallback(
    private val noHasPermissionCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Log.e("TimelyDeliveryHelper======>", "startTrafficWithCheck: 因权限不足,所以没办法开启交通部上送")
        noHasPermissionCallback.invoke()
    }
}
