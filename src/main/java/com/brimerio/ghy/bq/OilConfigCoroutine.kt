/*
 * Asks FlutterMethodHandler for the oil uni-app version config, with callbacks that end loading
 * and continue to the oil program.
 */
package com.brimerio.ghy.bq

import com.evtabex.regionhub.method.FlutterMethodHandler

internal class OilConfigCoroutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        // Which callback runs depends on the request's outcome.
        FlutterMethodHandler.requestFuelAppGetUniAppVersionOil(
            activity,
            OilConfigSuccessCallback(activity),
            OilConfigFailureCallback(activity)
        )
    }
}
