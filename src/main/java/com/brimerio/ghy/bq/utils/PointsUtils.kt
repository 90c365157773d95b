/*
 * Starts and stops a background mileage-upload loop whose state lives in MarkIntervalUtils.
 * startPoint builds a fresh IO scope, then sets the upload flag and interval and calls
 * markInterval and getPositionInfo. Any exception from these calls reaches the handler, which
 * calls stopPoint. stopPoint clears the flag and cancels MarkIntervalUtils' two jobs, then this
 * object's scope and job.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

object PointsUtils {
    private var launch: Job? = null
    private var coroutineScope: CoroutineScope? = null

    //里程上传间隔时间(分钟)
    fun startPoint(time: Double, context: Context) {
        coroutineScope = CoroutineScope(Dispatchers.IO)
        val errorHandler =
            CoroutineExceptionHandler { _, error ->
                Log.e(
                    "MarkIntervalService======>",
                    "onStartCommand: 捕获异常$error 关闭服务"
                )
                stopPoint()
            }
        launch = coroutineScope?.launch(Dispatchers.IO + errorHandler) {
            try {
                MarkIntervalUtils.isUpload = true
                // The interval is converted from minutes to milliseconds, so 1.5 gives 1.5*60*1000
                // = 90000.
                MarkIntervalUtils.time = (time*60*1000).toLong()
                MarkIntervalUtils.markInterval(context)
                MarkIntervalUtils.getPositionInfo(context)
            } catch (e: Exception) {
                Log.e("TAG======>#", "onStartCommand: ")
                // Rethrowing the exception passes it on to errorHandler, which stops everything.
                throw e
            }

        }

    }

    fun stopPoint() {
        MarkIntervalUtils.isUpload = false
        MarkIntervalUtils.locationJob?.cancel()
        MarkIntervalUtils.positionInfoJob?.cancel()
        coroutineScope?.coroutineContext?.cancelChildren()
        // A cancelled scope cannot launch again, but startPoint builds a new scope on every call,
        // so a start after a stop still runs.
        coroutineScope?.cancel()
        launch?.cancel()
    }


}
