package com.brimerio.ghy.bq.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import com.brimerio.ghy.bq.utils.MarkIntervalUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MarkIntervalService : Service() {
    private var wakeLock: PowerManager.WakeLock? = null
    private var powerManager: PowerManager? = null
    private val supervisorJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + supervisorJob)
    private var intervalMinutes = 1.0

    override fun onDestroy() {
        super.onDestroy()
        Log.e("MarkIntervalService", "当Service被销毁时取消所有协程")
        // Clear the flag before cancelling the jobs.
        MarkIntervalUtils.isUpload = false
        MarkIntervalUtils.locationJob?.cancel()
        MarkIntervalUtils.positionInfoJob?.cancel()
        serviceScope.coroutineContext.cancelChildren()
        serviceScope.cancel()
        wakeLock?.release()
        supervisorJob.cancel() // 取消整个作用域的所有协程
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("MarkIntervalService", "onStartCommand")
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CPUKeepRunning")
        // Not reference counted, so the single release() in onDestroy frees the lock however many
        // times acquire was called.
        wakeLock?.setReferenceCounted(false)
        // 设置保持时长为20分钟
        wakeLock?.acquire(20 * 60 * 1000L /*20 minutes*/)
        // With no intent or no "time" extra, the interval falls back to 1 minute.
        intervalMinutes = intent?.getDoubleExtra("time", 1.0) ?: 1.0
        val exceptionHandler = ExceptionHandler(this@MarkIntervalService)
        serviceScope.launch(Dispatchers.IO + exceptionHandler) {
            try {
                MarkIntervalUtils.isUpload = true
                // Minutes become milliseconds, for example 1.5 minutes gives 1.5 * 60 * 1000 =
                // 90000.
                MarkIntervalUtils.time = (intervalMinutes * 60 * 1000).toLong()
                MarkIntervalUtils.markInterval(applicationContext)
                MarkIntervalUtils.getPositionInfo(applicationContext)
            } catch (e: Exception) {
                Log.e("TAG======>#", "onStartCommand: ")
            }
        }
        // After the process is killed, the system does not restart the service; only a new start
        // intent does.
        return START_NOT_STICKY
    }

    /**
     * Only throwables that are not Exception reach this handler, because the launched block
     * catches Exception; stopping the service then leads to onDestroy.
     */
    private class ExceptionHandler(private val service: MarkIntervalService) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("MarkIntervalService======>", "onStartCommand: 捕获异常$exception 关闭服务")
            service.stopSelf() // 处理或记录协程中的异常
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


}
