/*
 * Loads an applet's info, then fetches its framework and downloads its package on a cached thread
 * pool, and reports one combined outcome to a listener on the main thread. Callers chain the
 * setters and then call start; the info and download tasks are required, and the framework task is
 * optional. The framework and download tasks share one CountDownLatch, which the info worker
 * awaits before reading the results they left in captured local variables. If an applet has no
 * sub-packages but has a framework package URL, a second latch makes the download wait for the
 * framework result.
 */
package com.syvonix.lib.applet.main.loader

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.Result2 as Result
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.replaceAppletWord
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MainHandler
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

internal class ParallelGetter(host: Host) {
    private lateinit var getAppletInfoAsyncTask: InfoTask<FinApplet, ApiError>
    /**
     * When this is null, no framework is fetched, and any value given to setFrameworkInfo is used
     * instead.
     */
    private var frameworkTask: FrameworkTask<FinApplet>? = null
    private lateinit var downloadAppletTask: DownloadTask
    /**
     * Used only when no framework fetch runs, either because frameworkTask is null or because the
     * applet is offline web.
     */
    private var frameworkInfo: FrameworkInfo? = null

    private val activity: FragmentActivity = host.activity
    /**
     * The info worker blocks on latches while the framework and download workers run, so those
     * workers need threads of their own. A cached pool creates threads on demand.
     */
    private val executor = Executors.newCachedThreadPool()

    abstract class InfoTask<R, E> {
        abstract fun run(onSuccess: (R) -> Unit, onFail: (E) -> Unit)
    }

    abstract class FrameworkTask<P> {
        /**
         * Implementations get the shared latch, which is awaited with no timeout, so they need to
         * report through callback and then count cd down once.
         */
        abstract fun fetchFramework(app: P, callback: FrameworkCallback, cd: CountDownLatch)

        fun execute(params: P, frameworkCallback: FrameworkCallback, cd: CountDownLatch) {
            fetchFramework(params, frameworkCallback, cd)
        }
    }

    abstract class DownloadTask {
        /**
         * Same contract as fetchFramework: report through callback, then count cd down once.
         */
        abstract fun doDownload(app: FinApplet, callback: DownloadCallback, cd: CountDownLatch)

        fun download(params: FinApplet, appletDownloadResult: DownloadCallback, cd: CountDownLatch) {
            // A non-empty packages list marks the applet as sub-packaged. It is reported as a
            // success with isSubPackaged set and no file, doDownload is skipped, and this method
            // counts the latch down itself.
            if (!params.packages.isNullOrEmpty()) {
                appletDownloadResult.onResult(Result(AppletStats(true, null), ApiError.withError("", 0)))
                cd.countDown()
            } else {
                doDownload(params, appletDownloadResult, cd)
            }
        }

        fun execute(params: FinApplet, appletDownloadResult: DownloadCallback, cd: CountDownLatch) {
            download(params, appletDownloadResult, cd)
        }
    }

    interface FrameworkCallback {
        fun onFailure(result: Result<FrameworkInfo, ApiError>)
        fun onSuccess(result: Result<FrameworkInfo, ApiError>)
    }

    data class AppletStats(val isSubPackaged: Boolean, val file: File?)

    interface DownloadCallback {
        fun onResult(result: Result<AppletStats, ApiError>)
    }

    /**
     * Exactly one of these is called, on the main thread, for each successful info fetch. Nothing
     * is called when the info task fails.
     */
    interface ResultListener {
        fun onSuccess(applet: FinApplet, frameworkInfo: FrameworkInfo?, stats: AppletStats)
        fun onFrameworkError(error: ApiError)
        fun onDownloadError(error: ApiError)
    }

    fun setInfoTask(task: InfoTask<FinApplet, ApiError>): ParallelGetter {
        getAppletInfoAsyncTask = task
        return this
    }

    fun setFrameworkTask(task: FrameworkTask<FinApplet>): ParallelGetter {
        frameworkTask = task
        return this
    }

    fun setDownloadTask(task: DownloadTask): ParallelGetter {
        downloadAppletTask = task
        return this
    }

    fun setFrameworkInfo(frameworkInfo: FrameworkInfo): ParallelGetter {
        this.frameworkInfo = frameworkInfo
        return this
    }

    fun start(listener: ResultListener) {
        // Checked here rather than in the worker, so a missing task fails in the caller's thread
        // before any work is queued.
        if (!::getAppletInfoAsyncTask.isInitialized || !::downloadAppletTask.isInitialized) {
            throw IllegalStateException("You must call setGetAppletInfoAsyncTask and setDownloadAppletTask before start")
        }

        FLog.d(TAG, "getAppletInfoAsyncTask before execute")
        executor.execute {
            FLog.d(TAG, "getAppletInfoAsyncTask execute")
            getAppletInfoAsyncTask.run(
                { applet ->
                    FLog.d(TAG, "getAppletInfoAsyncTask execute success")
                    // Offline web applets never fetch a framework, even when a framework task is
                    // set.
                    val needFramework = frameworkTask != null && !applet.isOfflineWeb
                    // The count matches the number of workers: 2 with a framework fetch (framework
                    // plus download), otherwise 1 for the download alone.
                    val latch = CountDownLatch(if (needFramework) 2 else 1)
                    // These are written on worker threads and read after latch.await.
                    // CountDownLatch makes writes made before countDown visible to the thread that
                    // returns from await.
                    var frameworkResult: Result<FrameworkInfo, ApiError>? = null
                    var downloadResult: Result<AppletStats, ApiError>? = null

                    if (needFramework) {
                        FLog.d(TAG, "getFrameworkTask before execute")
                        // Without sub-packages the framework must be known before the applet download starts
                        val frameworkLatch = if ((applet.packages.isNullOrEmpty())
                            && applet.ftpkgUrl.hasText()
                        ) {
                            CountDownLatch(1)
                        } else {
                            null
                        }

                        executor.execute {
                            val callback = object : FrameworkCallback {
                                override fun onFailure(result: Result<FrameworkInfo, ApiError>) {
                                    frameworkResult =
                                        Result(data = null, error = result.error)
                                    // Only the gating latch is released here. The task
                                    // implementation counts down the shared latch.
                                    frameworkLatch?.countDown()
                                }

                                override fun onSuccess(result: Result<FrameworkInfo, ApiError>) {
                                    frameworkResult = Result(result.data, null)
                                    frameworkLatch?.countDown()
                                    FLog.d(
                                        TAG,
                                        "getFrameworkTask execute result $frameworkResult"
                                    )
                                }
                            }
                            try {
                                frameworkTask?.execute(
                                    applet,
                                    callback,
                                    latch
                                )
                            } catch (e: Throwable) {
                                frameworkResult = Result(
                                    data = null,
                                    error = ApiError.withError(
                                        msg = activity.getString(R.string.fin_applet_error_code_get_framework_info_task_error),
                                        code = 13029
                                    )
                                )
                                // A task that threw cannot be relied on to count down, so both
                                // latches are released here. Otherwise the info worker would block
                                // forever.
                                latch.countDown()
                                frameworkLatch?.countDown()
                                FLog.d(
                                    TAG,
                                    "getFrameworkTask execute Throwable $e $frameworkResult"
                                )
                            }
                        }
                        // Blocks the info thread until the framework reports, so the download
                        // below sees its result. When frameworkLatch is null, the download starts
                        // at once and runs alongside the framework fetch.
                        frameworkLatch?.await()
                    } else {
                        // If no preset info exists, frameworkResult stays null, and the final
                        // check treats the framework as failed unless the applet is offline web.
                        frameworkInfo?.let { frameworkResult = Result(data = it, error = null) }
                    }

                    FLog.d(TAG, "downloadAppletTask before execute")
                    executor.execute {
                        val callback = object : DownloadCallback {
                            override fun onResult(result: Result<AppletStats, ApiError>) {
                                downloadResult = result
                            }
                        }
                        try {
                            // Offline web applets get a FrameworkInfo carrying only a fixed
                            // version, because they never fetch one.
                            if (applet.isOfflineWeb) {
                                applet.frameworkInfo = FrameworkInfo(
                                    frameworkVersion = "0.0.0"
                                )
                            } else {
                                // frameworkResult is certain to be set here only when
                                // frameworkLatch gated the download. In the parallel case, the
                                // framework worker may not have reported yet.
                                applet.frameworkInfo = frameworkResult?.data
                            }
                            downloadAppletTask.execute(applet, callback, latch)
                            FLog.d(TAG, "downloadAppletTask execute result $downloadResult")
                        } catch (e: Throwable) {
                            downloadResult = Result(
                                data = null,
                                error = ApiError.withError(
                                    msg = activity.getString(R.string.fin_applet_error_code_download_applet_task_error)
                                        .orDefault(),
                                    code = 13030
                                )
                            )
                            FLog.d(
                                TAG,
                                "downloadAppletTask execute Throwable $e $downloadResult"
                            )
                            // Releases the shared latch on the task's behalf, for the same reason
                            // as in the framework worker's catch.
                            latch.countDown()
                        }
                    }
                    // Returns once every worker has counted down: both with a framework fetch, or
                    // only the download without one.
                    latch.await()
                    FLog.d(TAG, "await $frameworkResult, $downloadResult")
                    MainHandler.post {
                        // Offline web applets count as framework successes. For example, if the
                        // framework succeeded but the download failed, only the third branch
                        // matches and onDownloadError is called.
                        val isFrameworkSuccess = applet.isOfflineWeb || frameworkResult?.hasData() == true
                        val isDownloadSuccess = downloadResult?.hasData() == true

                        if (isFrameworkSuccess && isDownloadSuccess) {
                            // The non-null assertions rely on isDownloadSuccess, which was
                            // computed from hasData.
                            listener.onSuccess(applet, frameworkResult?.data, downloadResult!!.data!!)
                        } else if (isDownloadSuccess) {
                            listener.onFrameworkError(frameworkResult?.error ?: createFrameworkError())
                        } else if (isFrameworkSuccess) {
                            listener.onDownloadError(downloadResult?.error ?: createDownloadError())
                        } else {
                            // When both fail, only the framework error is reported and the
                            // download error is dropped.
                            listener.onFrameworkError(frameworkResult?.error ?: createFrameworkError())
                        }
                    }
                },
                { e ->
                    FLog.d(TAG, "getAppletInfoAsyncTask fail: ${e.errorMsg}")
                }
            )
        }
    }

    /**
     * Fallback used when the framework failed without leaving an error, for example when no result
     * was ever recorded.
     */
    private fun createFrameworkError(): ApiError {
        return ApiError.withError(
            activity.getString(R.string.fin_applet_framework_info_failed),
            12004
        )
    }

    /**
     * Fallback download error. The message's applet wording is replaced with the configured applet
     * text.
     */
    private fun createDownloadError(): ApiError {
        return ApiError.withError(
            activity.getString(R.string.fin_applet_error_code_download_applet_file_failed)
                .replaceAppletWord(FinAppEnv.finAppConfig.appletText),
            12024
        )
    }

    companion object {
        private const val TAG = "ParallelGetter"
    }
}
