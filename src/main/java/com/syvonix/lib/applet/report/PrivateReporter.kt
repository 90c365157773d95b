/*
 * Reports events recorded for this store's API server to a private reporting endpoint, either
 * batched or one at a time. The event recorder calls the listener methods. interceptEvent filters
 * events by type, processEvent sends large single events straight away, and onReportEvent triggers
 * a batch check. Every decision waits on the cached report config from PrivateReportConfigManager.
 * Batch sends update a persisted last-report timestamp that paces later batches. Each network call
 * runs after a random delay on a one-thread executor, and a successful response replaces the
 * report config.
 */
package com.syvonix.lib.applet.report

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.ReportEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AppInfo
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.remote.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivateReportExp
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PersistentValue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts as an EventRecorder listener for one FinStore. Events whose apiUrl differs from that
 * store's apiServer are ignored or rejected by every listener method.
 */
class PrivateReporter(
        private val application: Application,
        private val finAppConfig: FinAppConfig,
        private val finStore: FinStore
) : EventRecorder.EventListener {

    companion object {
        private const val TAG = "PrivateReporter"
    }

    /**
     * Persisted per API server because the key is apiServer plus "_lastReportTime", so stores on
     * different servers pace their batches independently. It reads the store config directly
     * rather than through the lazy finStoreConfig, because delegates are set up during
     * construction.
     */
    private var lastReportTime: Long by PersistentValue(application, finStore.getStoreConfig().apiServer + "_lastReportTime", 0L)

    private val finStoreConfig: FinStoreConfig by lazy { finStore.getStoreConfig() }
    private val deviceManager: DeviceManager by lazy { DeviceManager(application) }
    /**
     * Holds a single thread, so queued sends run one after another off the main thread. It is only
     * used through execute, never for scheduling.
     */
    private val threadPool: ExecutorService by lazy {
        Executors.newScheduledThreadPool(1)
    }

    private val reportConfigManager: PrivateReportConfigManager by lazy {
        PrivateReportConfigManager(application, finStore)
    }

    /**
     * Passed with every privateReport call: "gzip" when APM compression is enabled, otherwise an
     * empty string.
     */
    private val compressionType: String = if (finAppConfig.isEnableApmDataCompression) "gzip" else ""

    /**
     * On first use the stored value is still the default 0, so it is set to now. The first batch
     * below the count threshold therefore waits a full reportInterval after construction.
     */
    init {
        if (lastReportTime == 0L) {
            lastReportTime = System.currentTimeMillis()
        }
    }

    /**
     * Claims only events recorded against this store's API server.
     */
    override fun matchesEvent(event: ReportEvent): Boolean {
        return event.apiUrl == finStoreConfig.apiServer
    }

    /**
     * Answers asynchronously once the config is loaded: true only when the event's type is listed
     * in reportMsgTypes, for example type "x" with types ["x","y"] gives true. Events for other
     * servers get false at once, without loading config.
     */
    override fun interceptEvent(event: ReportEvent, result: (Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }
        reportConfigManager.loadReportConfig(object : PrivateReportConfigManager.ReportConfigCallback {
            override fun onConfigLoaded(reportConfigCache: ReportConfigCache) {
                val eventType = event.eventType
                val reportMsgTypes = reportConfigCache.reportMsgTypes
                FLog.d(TAG, "onCheckEventType $eventType, $reportMsgTypes")
                result(reportMsgTypes.contains(eventType))
            }
        })
    }

    /**
     * App identity sent with every record, combining the host app's name, package and version with
     * the store's sdkKey and fingerprint. Missing values from AppInfoUtils become empty strings.
     */
    private fun getAppInfo() = AppInfo(
            AppInfoUtils.getAppName(application).nullToEmpty(),
            AppInfoUtils.getPackageName(application).nullToEmpty(),
            AppInfoUtils.getVersionName(application).nullToEmpty(),
            finStoreConfig.sdkKey,
            "2.50.1",
            finStoreConfig.fingerprint
    )

    /**
     * Screen size is formatted height first, for example "2400*1080" for a 2400-pixel-tall,
     * 1080-pixel-wide window.
     */
    @SuppressLint("HardwareIds")
    private fun getDeviceInfo() = DeviceInfo(
            deviceManager.getDeviceId(),
            "Android",
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL,
            "${application.windowHeight()}*${application.windowWidth()}"
    )

    /**
     * Decides whether one event should bypass batching. The request is built and signed before the
     * config is known. If the config then shows the event is too large, it is sent alone and
     * result(true) tells the recorder it was handled; otherwise result(false) leaves it for the
     * batch.
     */
    override fun processEvent(event: ReportEvent, result: (Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }
        val eventModel = event.toEvent<Any>()
        val req = PrivateReportReq(
            PrivateReportRecord(getAppInfo(), getDeviceInfo(),
                listOf(eventModel),
                System.currentTimeMillis(),
                finAppConfig.apmExtendInfo ?: emptyMap()
            ),
            PrivateReportExp(deviceManager.getDeviceId())
        )
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        reportConfigManager.loadReportConfig(object : PrivateReportConfigManager.ReportConfigCallback {
            override fun onConfigLoaded(reportConfigCache: ReportConfigCache) {
                val json = gSon.toJson(eventModel)
                // Size is the UTF-8 byte length of the event's JSON, not of the whole request. A
                // null JSON counts as 0, so it never exceeds a non-negative threshold.
                val reqSize = (json?.toByteArray(Charsets.UTF_8)?.size).orZero().toInt();
                FLog.d(TAG, "onCheckSingleReport reqSize : $reqSize, event : $event, reportConfigCache : $reportConfigCache")
                // Strictly greater: with a threshold of 1024, a 1024-byte event stays batched and
                // a 1025-byte event is sent singly.
                if (reqSize > reportConfigCache.reportMsgSizeThreshold) {
                    sendSingleReport(req)
                    result(true)
                } else {
                    result(false)
                }
            }
        })
    }

    override fun onReportEvent(event: ReportEvent) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            return
        }
        checkReport()
    }

    /**
     * Gathers the stored events for this server, passing 300 to eventRecorder, and sends them as
     * one batch when enough have piled up or enough time has passed. It returns early on null or
     * empty results, without loading config.
     */
    fun checkReport() {
        FLog.d(TAG, "checkReport events lastReportTime : $lastReportTime   currentThread = ${Thread.currentThread().name}")
        val reportEvents = eventRecorder.getReportEvents(finStoreConfig.apiServer, 300)
        FLog.d(TAG, "checkReport events : size=${reportEvents?.size}, $reportEvents")
        if (reportEvents == null || reportEvents.size < 1) {
            return
        }

        reportConfigManager.loadReportConfig(object : PrivateReportConfigManager.ReportConfigCallback {
            override fun onConfigLoaded(reportConfigCache: ReportConfigCache) {
                FLog.d(TAG, "checkReport reportConfigCache : $reportConfigCache")

                val eventsSize = reportEvents.size
                // Below the count threshold, report only once the configured interval has passed
                if (eventsSize < reportConfigCache.reportCountThreshold) {
                    FLog.d(TAG, "checkReport lastReportTime : $lastReportTime")

                    // Example: with a count threshold of 50, 20 events, a reportInterval of 60000
                    // and a last report 30000 ms ago, the method returns and the events wait.
                    // Reaching 50 events skips this time check entirely.
                    if (lastReportTime > 0) {
                        val interval = System.currentTimeMillis() - lastReportTime
                        FLog.d(TAG, "checkReport interval : $interval")
                        if (interval < reportConfigCache.reportInterval) {
                            FLog.d(TAG, "checkReport interval : $interval, ${reportConfigCache.reportInterval}")
                            return
                        }
                    }
                }
                reportEvents
                    .map { it.toEvent<Any>() }
                    .let { buildAndReport(reportEvents, it) }
            }
        })
    }

    /**
     * Must be called for any of the listener methods above to receive events.
     */
    fun register() {
        eventRecorder.addCallback(this)
    }

    /**
     * Wraps the already converted events in one record, stamped with the current time and the
     * configured APM extend info, or an empty map.
     */
    private fun buildAndReport(events: List<ReportEvent>, listOf: List<Event<Any>>) {
        report(
                events,
                PrivateReportRecord(
                        getAppInfo(),
                        getDeviceInfo(),
                        listOf,
                        System.currentTimeMillis(),
                        finAppConfig.apmExtendInfo ?: emptyMap()
                )
        )
    }

    @SuppressLint("CheckResult")
    private fun report(events: List<ReportEvent>, record: PrivateReportRecord) {
        FLog.d(TAG, "report : $record")
        val req = PrivateReportReq(
                record,
                PrivateReportExp(deviceManager.getDeviceId())
        )
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        sendRequest(events, req)
    }

    @SuppressLint("StaticFieldLeak")
    private fun sendRequest(events: List<ReportEvent>, req: PrivateReportReq) {
        // Both steps happen before the config is checked, so the pacing timestamp advances and the
        // events go to saveReportEvents even when the config later says reporting is off.
        lastReportTime = System.currentTimeMillis()
        eventRecorder.saveReportEvents(finStoreConfig.apiServer, events)

        var retryTimes = 0
        // Logs the timestamp after a successful batch and when onRetry finds its counter check
        // false.
        val onLastReportTime: () -> Unit = {
            FLog.d(TAG, "report lastReportTime : $lastReportTime")
        }
        // Schedules one send attempt: first a random delay on the main handler, then the Retrofit
        // call from the single-thread pool. Retrofit's enqueue delivers the callback
        // asynchronously.
        fun delayedReport() {
            val onRetry: () -> Unit = {
                // Retries run only while the counter is negative; it starts at 0
                if (retryTimes < 0) {
                    FLog.d(TAG, "report onRetry")
                    req.resetData(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                    delayedReport()
                    retryTimes++
                } else {
                    onLastReportTime()
                }
            }
            val delayedSend: () -> Unit = {
                FLog.d(TAG, "server : ${finStoreConfig.apiServer}\r\n" + "req : ${req.toString()}")
                RestClientFactory
                    .apiService()
                    .privateReport(gSon.toJson(finStoreConfig), req, compressionType)
                    .enqueue(object : Callback<ApiResponse<ReportConfig>> {
                        override fun onFailure(call: Call<ApiResponse<ReportConfig>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                            FLog.e(TAG, "report error : ${t.localizedMessage}")
                            // Network failures post onRetry to the main handler 30000 ms later.
                            MainHandler.getHandler().postDelayed({ onRetry() }, 30000L)
                        }

                        override fun onResponse(
                            call: Call<ApiResponse<ReportConfig>>,
                            response: Response<ApiResponse<ReportConfig>>
                        ) {
                            if (response.isSuccessful()) {
                                val body = response.body() as ApiResponse<ReportConfig?>
                                FLog.d(TAG, "report success")
                                // A successful response carries a ReportConfig, which is handed to
                                // the config manager. Later threshold, interval and reportable
                                // checks can therefore change after each send.
                                reportConfigManager.updateReportConfig(body.data)
                                onLastReportTime()
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                // The error message uses apiError.errorMsg when it is not blank
                                // and falls back to the raw bodyError otherwise.
                                val error = Throwable(apiError.errorMsg.takeIf { !it.isNullOrBlank() } ?: apiError.bodyError)
                                FLog.e(TAG, "report error : ${error.localizedMessage}")
                                MainHandler.getHandler().postDelayed({ onRetry() }, 30000L)
                            }
                        }
                    })
            }
            // Random delay spreads the requests of many clients over time
            val random = (0L..10000L).random()
            FLog.d(TAG, "report delay : $random")
            MainHandler.getHandler().postDelayed({ threadPool.execute { delayedSend() } }, random)
        }

        // Nothing is sent unless the loaded config marks reporting as enabled.
        reportConfigManager.loadReportConfig(object : PrivateReportConfigManager.ReportConfigCallback {
            override fun onConfigLoaded(reportConfigCache: ReportConfigCache) {
                if (!reportConfigCache.reportable) {
                    return
                }

                delayedReport()
            }
        })
    }

    @SuppressLint("StaticFieldLeak")
    private fun sendSingleReport(req: PrivateReportReq) {
        var retryTimes = 0
        fun delayedSingle() {
            val onRetry: () -> Unit = {
                if (retryTimes < 0) {
                    FLog.d(TAG, "singleReport onRetry")
                    req.resetData(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                    delayedSingle()
                    retryTimes++
                }
            }
            val singleSend: () -> Unit = {
                RestClientFactory
                    .apiService()
                    .privateReport(gSon.toJson(finStoreConfig), req, compressionType)
                    .enqueue(object : Callback<ApiResponse<ReportConfig>> {
                        override fun onFailure(call: Call<ApiResponse<ReportConfig>>, t: Throwable) {
                            FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                            FLog.e(TAG, "singleReport error : ${t.localizedMessage}")
                            MainHandler.getHandler().postDelayed({ onRetry() }, 30000L)
                        }

                        override fun onResponse(
                            call: Call<ApiResponse<ReportConfig>>,
                            response: Response<ApiResponse<ReportConfig>>
                        ) {
                            if (response.isSuccessful()) {
                                val body = response.body() as ApiResponse<ReportConfig?>
                                FLog.d(TAG, "singleReport success $req")
                                // As with batches, a successful single send replaces the cached
                                // report config.
                                reportConfigManager.updateReportConfig(body.data)
                            } else {
                                FLog.d("RestUtil", "response is not successful:$response")
                                val apiError = ApiError.convert(response)
                                val error = Throwable(apiError.errorMsg.takeIf { !it.isNullOrBlank() } ?: apiError.bodyError)
                                FLog.e(TAG, "singleReport error : ${error.localizedMessage}")
                                MainHandler.getHandler().postDelayed({ onRetry() }, 30000L)
                            }
                        }
                    })
            }
            val random = (0L..10000L).random()
            FLog.d(TAG, "singleReport delay : $random")
            // The same 0 to 10000 ms random delay applies to single sends before they reach the
            // thread pool.
            MainHandler.getHandler().postDelayed({ threadPool.execute { singleSend() } }, random)
        }

        reportConfigManager.loadReportConfig(object : PrivateReportConfigManager.ReportConfigCallback {
            override fun onConfigLoaded(reportConfigCache: ReportConfigCache) {
                // A single event that processEvent already marked as handled is still dropped here
                // when reporting is disabled.
                if (!reportConfigCache.reportable) {
                    return
                }

                delayedSingle()
            }
        })
    }
}
