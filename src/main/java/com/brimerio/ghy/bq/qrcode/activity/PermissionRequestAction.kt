/*
 * Asks for fine and coarse location permission and then always leads toward jumpOilUniApp with the
 * same result string. When granted, it first requests the location, and the outcome goes to
 * LocationResultCallback or LocationFailureCallback. When denied, it jumps at once with a null
 * track model.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.Manifest
import com.brimerio.ghy.bq.map.LocationHelper
import permission.PermissionRequester

class PermissionRequestAction(
    private val activity: NewScanQrCodeActivity,
    private val result: String
) : () -> Unit {
    override fun invoke() {
        PermissionRequester
            .with(activity)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { _, isGranted -> onPermissionResult(activity, result, isGranted) }
    }

    companion object {
        private fun onPermissionResult(activity: NewScanQrCodeActivity, result: String, isGranted: Boolean) {
            if (isGranted) {
                LocationHelper.getLocation(activity, "", LocationResultCallback(activity, result), LocationFailureCallback(activity, result))
            } else {
                activity.jumpOilUniApp(null, result)
            }
        }
    }
}
