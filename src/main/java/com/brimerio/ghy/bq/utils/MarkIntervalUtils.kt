package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.renvenia.commonLibrary.track.MarkIntervalModel
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//定时返回当前用户坐标
object MarkIntervalUtils {
    var time: Long= 1000 * 60
    var positionInfoJob: Job? = null
    var locationJob: Job? = null
    var index: Int = 0
    var isUpload = false
    var markIntervalModel: MarkIntervalModel? = null


    //每一分钟打点上传后台服务器
    fun markInterval(context: Context) {
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Log.e(
                "TAG======>#",
                "onCallback: markInterval处发生异常..." + throwable
            )
        }
        locationJob = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
             // The loop only runs while isUpload is true, so it must be set before this call or
             // the coroutine ends at once. Clearing it stops the loop after the current wait.
             while (isUpload) {
                 getLocation(context)
                 // time is read on every pass, so a new interval set by getCurrentMarkInterval
                 // applies from the next wait.
                 delay(time)
             }
        }
    }

    private fun getLocation(context: Context) {
       try {
                LocationHelper.getLocation(context,"",object : LocationHelper.LocationCallback2 {
                    override fun onCallback(trackRequestModel: TrackRequestModel) {
                        BqLog.e("TrackRequestModel","${trackRequestModel.city} ${trackRequestModel.gpsX} ${trackRequestModel.gpsY}")
                        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
                            Log.e(
                                "TAG======>#",
                                "onCallback: getLocation处发生异常..." + throwable
                            )
                        }
                        // Points where either coordinate is exactly 0.0 are dropped and not
                        // reported.
                        if(trackRequestModel.gpsX != 0.0 && trackRequestModel.gpsY != 0.0)
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            TrackReporter.reportTrackLocation(trackRequestModel)
                        }
                    }
                })
        } catch (e: BQException) {
            NetworkExceptionLogger.logException(e, "MarkIntervalUtils")
            e.message?.let { toast(it) }
        }
    }

    //获取当前打点间隔时间
    private fun getCurrentMarkInterval(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 在IO线程中执行网络请求，然后在主线程中更新UI
                markIntervalModel = withContext(Dispatchers.IO) {
                    TrackReporter.requestMarkInterval()
                }
                Log.e(
                    "TrackRequestModel",
                    "${markIntervalModel?.appPointsFlag.toString()}获取打点信息"
                )
                // Uploading stops only when a model arrives with appPointsFlag other than 1. A
                // null model leaves the current state as it is.
                if (markIntervalModel == null || markIntervalModel?.appPointsFlag != 1) {
                    markIntervalModel?.let {
                        isUpload = false
                        val intent = Intent(context, MarkIntervalService::class.java)
                        context.stopService(intent)
                        PointsUtils.stopPoint()

                    }
                } else {
                    val markPointsIntervalTime =
                        markIntervalModel?.markPointsIntervalTime ?: 1.0

                    // Minutes are turned into milliseconds. For example, 1.5 gives 90000. The
                    // default of 1.0 gives 60000, which equals the initial time.
                    val aTime = (markPointsIntervalTime * 60 * 1000).toLong();
                    if (aTime != time) {
                        Log.e(
                            "TrackRequestModel",
                            "changeTime"
                        )
                        time = aTime;
                    }
                }

            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "MarkIntervalUtils.getCurrentMarkInterval")
                e.message?.let { toast(it) }
            }
        }
    }

    //每五分钟获取一次当前打点间隔时间
    fun getPositionInfo(context:Context) {
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Log.e(
                "TAG======>#",
                "onCallback: markInterval处发生异常..." + throwable
            )
        }
            positionInfoJob = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                 while (isUpload) {
                    // This call starts its own coroutine and returns at once, so the 5-minute
                    // (300000 ms) wait does not include the request.
                    getCurrentMarkInterval(context)
                     delay(1000 * 60 * 5)
                }
            }


    }
}
