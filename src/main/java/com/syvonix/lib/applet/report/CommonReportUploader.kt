/*
 * Sends a report on the host app and device at most once every seven days. reportIfDue reads the
 * persisted last report time. It then waits a random 2 to 10 seconds and for the posting looper to
 * go idle, and runs buildReportRecord and sendReport as a background task. sendReport decodes the
 * endpoint, signs the request with two digests and queues it with OkHttp, saving the report time
 * first.
 */
package com.syvonix.lib.applet.report

import android.app.Application
import android.os.Looper
import android.util.Base64
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.AsyncTasks
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.report.model.CommonAppInfo
import com.syvonix.lib.applet.modules.report.model.CommonReportRecord
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.CryptoUtils2
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PersistentValue
import java.util.Locale
import java.util.UUID

private const val ENCODED_REPORT_ENDPOINT = "[Obfu]->aHR0cHM6Ly9hcG0uZmluY2xpcC5jb20="

internal class CommonReportUploader(
    private val appContext: Application
) {

    companion object {
        /**
         * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000.
         */
        private const val LAST_REPORT_INTERVAL = 7L * 24 * 60 * 60 * 1000
    }

    /**
     * Persisted across launches. 0 means never reported, so the next call reports.
     */
    private var lastReportTime by PersistentValue(appContext, "lastCommonReportTime", 0L)

    private val deviceManager by lazy {
        DeviceManager(appContext)
    }

    fun reportIfDue() {
        val lastReportTime = lastReportTime
        // Example: a report made 3 days ago returns here. One made 8 days ago, or none at all,
        // schedules a new report.
        if (lastReportTime > 0 && System.currentTimeMillis() - lastReportTime < LAST_REPORT_INTERVAL) {
            return
        }

        // The range is inclusive, so the wait is 2 to 10 whole seconds.
        val delay = (2..10).random()
        MainHandler.getHandler().postDelayed({
            Looper.myQueue().addIdleHandler {
                AsyncTasks.submitTask(this) {
                    val reportRecord = buildReportRecord()
                    sendReport(reportRecord)
                }
                // Returning false removes the idle handler after its first run, so one due call
                // sends one report.
                false
            }
        }, delay * 1000L)
    }

    /**
     * Returns null unless the value starts with the prefix, and sendReport then does nothing.
     * Otherwise the rest is decoded from Base64 as UTF-8.
     */
    private fun decodeBase64Payload(value: String): String? {
        val prefix = "[Obfu]->"
        if (!value.startsWith(prefix)) {
            return null
        }

        val bytes = Base64.decode(value.replace(prefix, ""), Base64.DEFAULT)
        return bytes.toString(Charsets.UTF_8)
    }

    private fun buildReportRecord(): CommonReportRecord {
        val appId = AppInfoUtils.getPackageName(appContext).nullToEmpty()
        val appName = AppInfoUtils.getAppName(appContext).nullToEmpty()
        val appVersion = AppInfoUtils.getVersionName(appContext).nullToEmpty()
        val appInfo = CommonAppInfo(appId, appName, appVersion, "2.50.1")

        val deviceId = deviceManager.getDeviceId()
        val deviceOS = android.os.Build.VERSION.RELEASE
        val vendor = android.os.Build.BRAND
        val machineModel = android.os.Build.MODEL
        // Height comes before width in the resolution string.
        val resolution = "${appContext.windowHeight()}*${appContext.windowWidth()}"
        val deviceInfo = DeviceInfo(deviceId, "Android", deviceOS, vendor, machineModel, resolution)
        val timestamp = System.currentTimeMillis()
        return CommonReportRecord(appInfo, deviceInfo, timestamp)
    }

    private val mediaTypeJson by lazy {
        "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    private fun sendReport(commonReportRecord: CommonReportRecord) {
        decodeBase64Payload(ENCODED_REPORT_ENDPOINT)?.let { serverUrl ->
            val bodyString = gSon.toJson(commonReportRecord)
            val service = CryptoUtils2.getInstance()
            // The upper-cased body digest goes into the signed message as apiKey. The digest of
            // that message becomes sign, which is sent in the query with the same nonce and
            // timestamp.
            val reportSignature = service.messageDigestBySM(bodyString)
                .uppercase(Locale.getDefault())
            val nonce = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            val message = "nonce=$nonce&timestamp=$timestamp&apiKey=$reportSignature"
            val sign = service.messageDigestBySM(message)
                .uppercase(Locale.getDefault())
            val encryptedUrl =
                "$serverUrl/api/v1/teamwork/data/common/collect?nonce=$nonce&timestamp=$timestamp&sign=$sign"
            val request = Request.Builder()
                .url(encryptedUrl)
                .post(RequestBody.create(mediaTypeJson, gSon.toJson(commonReportRecord)))
                .build()
            // The time is saved before the call is queued, so a failed request still waits out the
            // full interval.
            lastReportTime = System.currentTimeMillis()
            FinHttpManager.getInstance().okhttpClient.newCall(request).enqueue(ReportCallback())
        }
    }
}
