/*
 * Prepares the Tencent X5 web core through QbSdk and reports the outcome to any number of waiting
 * callers. initTbs registers each caller's callback in a list shared by the companion object, and
 * only the first caller of a round runs the setup; later callers just wait in the list. A private
 * fan-out callback copies that list under the companion lock and forwards each event.
 * onViewInitFinished also empties the list and ends the round. From there the run takes one of
 * three paths: a core already installed, a core from the configured URL that is cached and checked
 * by ETag, or the SDK's own download watched by a one-second poll.
 */
package com.syvonix.lib.applet.tbs

import android.content.Context
import android.os.Build
import com.syvonix.lib.applet.client.FinAppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.utils.TbsLog
import com.tencent.smtt.utils.TbsLogClient
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Initialization state is held in the companion object, so separate instances share one round of
 * setup.
 */
class TbsCoreLoader(private val context: Context) {

    /**
     * Among these events, only onViewInitFinished from the fan-out wrapper closes a round: it
     * empties the shared list and clears the busy flag. Progress and install events leave the list
     * untouched.
     */
    interface TbsInitCallback {

        fun onTbsDisabled()

        fun onInstallStarted()

        fun onViewInitFinished(isSuccess: Boolean)

        fun onDownloadProgress(progress: Int)

        fun onDownloadFinished(isSuccess: Boolean)
    }

    /**
     * A disabled config returns before anything is registered, so only this caller hears
     * onTbsDisabled and no running round is affected.
     */
    fun initTbs(finAppConfig: FinAppConfig, callback: TbsInitCallback? = null) {
        if (finAppConfig.isDisableTbs) {
            FLog.d("Tbs", "Tbs is disabled")
            callback?.onTbsDisabled()
            return
        }
        // Adding the callback and testing the flag happen under one lock, so a caller that arrives
        // mid-round is still in the list when the final event empties it.
        synchronized(Companion) {
            if (callback != null) {
                callbacks.add(callback)
            }
            // A second caller stops here with its callback already queued; it gets the ongoing
            // round's result.
            if (tbsInitializing) {
                FLog.d("Tbs", "Tbs is initializing")
                return
            }
            tbsInitializing = true
        }
        // Each method copies the list under the lock and calls out after releasing it. Because the
        // terminal methods clear the flag first, a callback that calls initTbs again starts a
        // fresh round.
        val tbsInitCallback = object : TbsInitCallback {

            override fun onTbsDisabled() {
                val cbs = synchronized(Companion) {
                    val cbs = callbacks.toList()
                    callbacks.clear()
                    tbsInitializing = false
                    cbs
                }
                cbs.forEach {
                    it.onTbsDisabled()
                }
            }

            // Progress-style events copy the list without clearing it, so every waiter keeps
            // receiving later events.
            override fun onInstallStarted() {
                val cbs = synchronized(Companion) {
                    callbacks.toList()
                }
                cbs.forEach {
                    it.onInstallStarted()
                }
            }

            override fun onViewInitFinished(isSuccess: Boolean) {
                val cbs = synchronized(Companion) {
                    val cbs = callbacks.toList()
                    callbacks.clear()
                    tbsInitializing = false
                    cbs
                }
                cbs.forEach {
                    it.onViewInitFinished(isSuccess)
                }
            }

            override fun onDownloadProgress(progress: Int) {
                val cbs = synchronized(Companion) {
                    callbacks.toList()
                }
                cbs.forEach {
                    it.onDownloadProgress(progress)
                }
            }

            override fun onDownloadFinished(isSuccess: Boolean) {
                val cbs = synchronized(Companion) {
                    callbacks.toList()
                }
                cbs.forEach {
                    it.onDownloadFinished(isSuccess)
                }
            }

        }
        // These SDK settings are applied before the version query on every path below.
        QbSdk.disableSensitiveApi()
        TbsLog.setTbsLogClient(TbsLogClient(context))
        val tbsVersion = QbSdk.getTbsVersion(context)
        FLog.d("Tbs", "tbsVersion: $tbsVersion")
        // A positive version means a core is already installed, so the round ends at once with
        // success.
        if (tbsVersion > 0) {
            tbsInitCallback.onViewInitFinished(true)
            return
        }
        // The local-core path bypasses the SDK's own download and installs a file fetched from
        // finAppConfig.tbsCoreUrl.
        if (finAppConfig.isUseLocalTbsCore) {
            initLocalTbsCore(finAppConfig, tbsInitCallback)
            return
        }
        val canLoadX5 = QbSdk.canLoadX5(context)
        FLog.d("Tbs", "Tbs canLoadX5: $canLoadX5")
        // When the SDK reports it cannot load X5, reset is called before the environment is
        // initialized again.
        if (!canLoadX5) {
            QbSdk.reset(context)
            FLog.d("Tbs", "Tbs reset canLoadX5: ${QbSdk.canLoadX5(context)}")
        }
        QbSdk.setDownloadWithoutWifi(true)
        // The listener turns the SDK's download and install events into calls on the fan-out
        // wrapper.
        QbSdk.setTbsListener(TbsInstallListener(tbsInitCallback))
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                FLog.d("Tbs", "onCoreInitFinished")
            }

            // A non-X5 result does not end the round; polling keeps checking the installed version
            // for up to about a minute.
            override fun onViewInitFinished(isX5Core: Boolean) {
                FLog.d("Tbs", "onViewInitFinished isX5Core: $isX5Core")
                if (isX5Core) {
                    tbsInitCallback.onViewInitFinished(true)
                } else {
                    pollTbsInstall(tbsInitCallback, false)
                }
            }
        })
    }

    /**
     * Chooses among three steps: a fresh download, an ETag check against the server, or installing
     * straight from the cached file.
     */
    private fun initLocalTbsCore(finAppConfig: FinAppConfig, callback: TbsInitCallback?) {
        FLog.d("Tbs", "initLocalTbsCore")
        // Only arm64-v8a gets the 64-bit file; any other ABI, x86 included, gets the armeabi file.
        val tbsCoreSuffix = when (Build.CPU_ABI) {
            "arm64-v8a" -> "arm64-v8a_release.tbs"
            else -> "armeabi_release.tbs"
        }
        // The suffix is appended as-is, so the configured base URL must already end with any
        // separator it needs.
        val tbsCoreUrl = finAppConfig.tbsCoreUrl + tbsCoreSuffix
        val tbsDir = StorageUtil.getTbsDir(context)
        // The cached core sits under a fixed name, and the info file holds its JSON URL and ETag
        // for the next launch's check.
        val tbsCoreFile = File(tbsDir, "tbs_core_release.apk")
        val tbsInfoFile = StorageUtil.getTbsInfoFile(context)
        // Installs from a fresh copy, so tbs_core_release.apk stays in place as the cache that
        // later launches check.
        fun installLocalTbsCore() {
            FLog.d("Tbs", "initLocalTbsCore install")
            val installFile = File(tbsDir, "tbs_core_install.apk")
            try {
                installFile.delete()
                tbsCoreFile.copyTo(installFile, true)
                installLocalTbsCore(installFile, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onViewInitFinished(false)
            }
        }

        // The cache and info files are deleted first, so an interrupted download cannot leave a
        // pair that passes the cache check below.
        fun download() {
            FLog.d("Tbs", "initLocalTbsCore download")
            tbsCoreFile.delete()
            tbsInfoFile.delete()
            val tempFile = File(tbsDir, "tbs_core_release.apk.tmp")
            if (!tempFile.exists() || !tempFile.isFile) {
                try {
                    val isSuccess = tempFile.createNewFile()
                    FLog.d("Tbs", "initLocalTbsCore download tempFile isSuccess:$isSuccess exists:${tempFile.exists()}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The response is handled on OkHttp's callback threads, not on the caller's thread.
            okHttpClient.newCall(Request.Builder().url(tbsCoreUrl).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e("Tbs", "initLocalTbsCore download failed: ${e.message}")
                    tempFile.delete()
                    callback?.onDownloadFinished(false)
                    callback?.onViewInitFinished(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    var inputStream: InputStream? = null
                    var outStream: BufferedOutputStream? = null
                    try {
                        val responseCode = response.code
                        FLog.d("Tbs", "initLocalTbsCore download code: $responseCode")
                        // Any code other than 200 counts as a failure and ends the round with
                        // onViewInitFinished(false).
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            response.close()
                            tempFile.delete()
                            callback?.onDownloadFinished(false)
                            callback?.onViewInitFinished(false)
                            return
                        }

                        val body = response.body!!
                        val contentLength = body.contentLength()
                        inputStream = body.byteStream()
                        val exists = tempFile.exists()
                        FLog.d("Tbs", "initLocalTbsCore download tempFile exists = $exists")
                        if (!exists) {
                            tempFile.parentFile?.mkdirs()
                            tempFile.createNewFile()
                            FLog.d("Tbs", "initLocalTbsCore download tempFile exists = ${tempFile.exists()}")
                        }
                        outStream = BufferedOutputStream(tempFile.outputStream())
                        val buffer = ByteArray(4096 * 2)
                        var length: Int
                        var total = 0
                        var lastPercent = -1
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            outStream.write(buffer, 0, length)
                            total += length
                            // Example: with contentLength 40,000,000, a total of 20,000,000 gives
                            // 50. An unknown length (-1) gives meaningless values, so the next
                            // check skips them. lastPercent keeps one event per whole-percent
                            // change.
                            val percent = (total * 1f / contentLength * 100).toInt()
                            if (contentLength > 0 && percent != lastPercent) {
                                lastPercent = percent
                                FLog.d("Tbs", "initLocalTbsCore Tbs onDownloadProgress : $percent")
                                callback?.onDownloadProgress(percent)
                            }
                        }
                        outStream.flush()

                        // The file takes the cache name only after the whole body has been written
                        // and flushed.
                        tempFile.renameTo(tbsCoreFile)

                        callback?.onDownloadFinished(true)

                        // The ETag is stored with the exact URL so that checkDownload on a later
                        // launch can compare it.
                        val eTag = response.header("Etag")
                        FLog.d("Tbs", "initLocalTbsCore download eTag: $eTag")
                        val downloadInfo = TbsDownloadInfo(tbsCoreUrl, eTag)
                        if (tbsInfoFile.exists()) {
                            if (!tbsInfoFile.isFile) {
                                tbsInfoFile.createNewFile()
                            }
                        } else {
                            tbsInfoFile.createNewFile()
                        }
                        tbsInfoFile.writeText(gSon.toJson(downloadInfo))
                        FLog.d("Tbs", "initLocalTbsCore download success")

                        // Installing runs last, after the cache file and its info record are both
                        // written.
                        installLocalTbsCore()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tempFile.delete()
                        tbsCoreFile.delete()
                        tbsInfoFile.delete()
                        callback?.onDownloadFinished(false)
                        callback?.onViewInitFinished(false)
                    } finally {
                        IoUtils.closeQuietly(inputStream, outStream)
                    }
                }
            })
        }

        // A HEAD request gets the current ETag without the body. A network error or a non-200
        // response falls back to the cached file, so startup can still work offline.
        fun checkDownload(downloadInfo: TbsDownloadInfo) {
            FLog.d("Tbs", "initLocalTbsCore checkDownload")
            okHttpClient.newCall(Request.Builder().url(tbsCoreUrl).method("HEAD", null).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        FLog.e("Tbs", "initLocalTbsCore checkDownload failed: ${e.message}")
                        installLocalTbsCore()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val responseCode = response.code
                        FLog.d("Tbs", "initLocalTbsCore checkDownload code: $responseCode")
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            val eTag = response.header("Etag")
                            FLog.d("Tbs", "initLocalTbsCore checkDownload eTag: $eTag")
                            // An unchanged ETag means the cached core is still current
                            if (eTag == downloadInfo.eTag) {
                                installLocalTbsCore()
                            } else {
                                download()
                            }
                        } else {
                            installLocalTbsCore()
                        }
                    }
                })
        }

        // A missing or empty core file, or a missing info file, forces a download.
        if (!tbsCoreFile.exists() || tbsCoreFile.length() <= 0 || tbsInfoFile == null || !tbsInfoFile.exists()) {
            download()
            return
        }
        val tbsInfo = tbsInfoFile.readText()
        if (tbsInfo.isNotBlank()) {
            val downloadInfo: TbsDownloadInfo? = try {
                gSon.fromJson(tbsInfo, TbsDownloadInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            FLog.d("Tbs", "initLocalTbsCore cache: $downloadInfo")
            // The cache is trusted only for the same URL, with the same ABI suffix, and a
            // non-blank ETag. Example: a changed base URL makes the stored url differ, so the core
            // is downloaded again.
            if (downloadInfo != null && downloadInfo.url == tbsCoreUrl && !downloadInfo.eTag.isNullOrBlank()) {
                checkDownload(downloadInfo)
                return
            }
        }
        download()
    }

    /**
     * The work runs through submitTask. The install is followed by a second environment init and a
     * version poll, and any exception ends the round with failure.
     */
    private fun installLocalTbsCore(tbsCoreFile: File, callback: TbsInitCallback?) {
        FLog.d("Tbs", "installLocalTbsCore start")
        submitTask {
            try {
                QbSdk.installLocalTbsCore(context, 1, tbsCoreFile.absolutePath)
                QbSdk.initX5Environment(context, InitX5Callback())
                pollTbsInstall(callback, true)
            } catch (e: Exception) {
                FLog.d("Tbs", "installLocalTbsCore：${e.message}")
                callback?.onViewInitFinished(false)
            }
        }
    }

    /**
     * The timer fires at once and then every 1000 ms. count reaches 60 on the tick at about 59
     * seconds, and the timer then reports failure. Either outcome cancels the timer, so the result
     * is sent once.
     */
    private fun pollTbsInstall(callback: TbsInitCallback?, isLocalTbsCore: Boolean) {
        try {
            val timer = Timer()
            var count = 0
            timer.schedule(object : TimerTask() {
                override fun run() {
                    count++
                    val tbsVersion = QbSdk.getTbsVersion(context)
                    FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore  pollCheckTbsInstall version: $tbsVersion")
                    if (tbsVersion > 0) {
                        FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall success")
                        callback?.onViewInitFinished(true)
                        timer.cancel()
                    } else if (count >= 60) {
                        callback?.onViewInitFinished(false)
                        timer.cancel()
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
            FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall：${e.message}")
            callback?.onViewInitFinished(false)
        }

    }

    /**
     * Process-wide state shared by every instance. It is read and written only inside
     * synchronized(Companion) blocks.
     */
    companion object {

        private var tbsInitializing = false
        /**
         * The list is copied under the lock before the fan-out iterates it, so callbacks added
         * during delivery wait for the next event.
         */
        private val callbacks by lazy { CopyOnWriteArrayList<TbsInitCallback>() }
    }

    /**
     * Each instance builds its own client lazily, with 100-second timeouts to allow for a large
     * core file.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build()
    }
}
