/*
 * Stops interval point marking when the server's mark interval has appPointsFlag 2. In that case
 * the service and point collection stop, one location is taken and reported, and then nextHandler
 * continues the flow. A null interval, any other flag or a BQException skip straight to
 * nextHandler.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.utils.PointsUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.loadEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun stopMarkIntervalSuspend(activity: Activity, nextHandler: () -> Unit) {
    try {
        val markInterval = withContext(Dispatchers.IO) {
            TrackReporter.requestMarkInterval()
        } ?: return nextHandler()

        if (markInterval.appPointsFlag == null || markInterval.appPointsFlag != 2) {
            return nextHandler()
        }
        // A failure stopping the service is only logged, so point collection and the location step
        // still run.
        try {
            val startService = Intent(activity, MarkIntervalService::class.java)
            activity.stopService(startService)
        } catch (e: Exception) {
            BqLog.e("出现异常....." + e)
        }
        PointsUtils.stopPoint()
        LocationHelper.getLocation(activity, "", object : LocationHelper.LocationCallback2 {
            override fun onCallback(trackRequestModel: TrackRequestModel) {
                Log.e("TrackRequestModel", trackRequestModel.city);
                // Both later lambdas given to loadEmpty call nextHandler, so the flow continues
                // whichever of them runs.
                loadEmpty({
                    TrackReporter.reportTrackLocation(trackRequestModel)
                }, {
                    nextHandler()
                }, { e: BQException ->
                    nextHandler()
                })
            }
        }, {
            // This lambda also calls nextHandler, so the flow continues when the location is not
            // delivered through the callback.
            nextHandler()
        })
    } catch (e: BQException) {
        nextHandler()
    }
}
