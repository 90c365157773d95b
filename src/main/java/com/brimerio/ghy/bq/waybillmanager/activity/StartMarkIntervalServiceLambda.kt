/*
 * Starts MarkIntervalService with the model's interval time, first running the power whitelist
 * check and starting the service only when location permission is granted.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import com.renvenia.commonLibrary.track.MarkIntervalModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.utils.checkPowerWhite

class StartMarkIntervalServiceLambda(
    private val activity: WaybillUpdateStatusActivity,
    private val markIntervalModel: MarkIntervalModel
) : () -> Unit {
    override fun invoke() {
        // Runs before the permission check, so it happens even when the service ends up not being
        // started.
        checkPowerWhite(activity)
        // Without location permission nothing is started here and the method just returns.
        if (LocationHelper.checkLocationPermission(activity)) {
            activity.startService(
                Intent(activity, MarkIntervalService::class.java).apply {
                    // The interval travels to the service as the "time" extra of the start intent.
                    putExtra("time", markIntervalModel.markPointsIntervalTime)
                }
            )
        }
    }
}
