/*
 * Handles a failed applet start: it records and broadcasts the failure, then either shows a
 * blocking dialog (alert true) or turns the loading page into a failure screen with a reload
 * button. The UI work runs inside runOnUiThread, while the pending event report and
 * cancelPendingMessages on an AppHost run on the calling thread after their own activity check.
 * Reload clears the applet's cached files, cached icon and thumbnail images and its store record
 * when the error allows it, then restarts the applet. While the dialog is shown, a lifecycle
 * observer on the host routes host destruction to onDestroy2, and dismissing the dialog removes
 * that observer.
 */
package com.syvonix.lib.applet.main.state2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil

internal class FailureState(
    host: Host,
    private val error: Error,
    private val alert: Boolean
) : AbstractFinAppletState(host) {

    companion object {
        private const val LOG_TAG = "FailureState"
    }

    /**
     * Set only while the error dialog is up: added by showErrorDialog and removed when the dialog
     * is dismissed.
     */
    private var lifecycleObserver: LifecycleObserver? = null

    private var dialog: AlertDialog? = null
    /**
     * Title and message last put in the dialog; showErrorDialog compares against them to decide
     * whether the existing dialog can be shown again or must be rebuilt. The locals of the same
     * names in onCreate2 shadow these fields.
     */
    private var errorTitle: String? = null
    private var errorMessage: String? = null

    override fun onCreate2() {
        super.onCreate2()

        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so from a background thread the code after this block may run first.
        activity.runOnUiThread {
            // Title priority: the dedicated string for codes 12023 and 12024, then error.title,
            // then the ApiError title for the code, then an empty string, all passed through
            // orDefault.
            val errorTitle = resolveErrorTitle(error.errCode)
                ?: orDefault(error.title.ifNullOrEmpty { ApiError.getTitleError(error.errCode)?.title ?: "" })
            val errorMessage = orDefault(error.message)

            // The failure is recorded and broadcast before the activity check, so it is reported
            // even when the activity is already finishing.
            sendFailureEvent(error.errCode, errorMessage)

            if (activity.isDestroyed || activity.isFinishing) {
                return@runOnUiThread
            }

            if (alert) {
                showErrorDialog(errorTitle, "$errorMessage(${error.errCode})")
            } else {
                loadingPage?.run {
                    loadingLayout.visibility = View.GONE
                    capsuleView?.setButtonsVisible(false, true)
                    // When title and message are equal, an empty title is passed so the same text
                    // is not shown twice; the message always carries the code, e.g.
                    // "Timeout(12024)".
                    if (errorTitle != errorMessage) {
                        onLoadingFailure(errorTitle, "$errorMessage(${error.errCode})")
                    } else {
                        onLoadingFailure("", "$errorMessage(${error.errCode})")
                    }
                    failureLayout.visibility = View.VISIBLE
                    val navigationBar = failedNavigationBar
                    val btnFailReload = failureLayout.findViewById<TextView>(R.id.btnFailReload)
                    navigationBar.visibility = View.VISIBLE
                    navigationBar.setTitle("")
                    // findViewById may return null, in which case no reload action is attached.
                    btnFailReload?.setOnClickListener {
                        // 清除部分磁盘缓存
                        clearAppletCache()
                        host.restartApplet()
                    }
                }
            }
        }

        // Separate check on the calling thread; when the activity is going away, the event report
        // and message cancelling are skipped.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        val applet = appletManager.getAppletStore().findLocalApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null && appletManager.needReportEvent()) {
            eventManager.reportEvent(applet, appletManager.getReportEventData())
            appletManager.setNeedReportEvent(false)
        }

        (host as? AppHost)?.cancelPendingMessages()
    }

    /**
     * Runs on the state's own destroy and also from the lifecycle observer when the host is
     * destroyed; dismissing fires the dialog's dismiss listener, which unregisters the observer.
     */
    override fun onDestroy2() {
        super.onDestroy2()

        dialog?.dismiss()
        dialog = null
    }

    /**
     * Returns early unless Error.shouldClearDiskCacheWithErrorCode accepts this error. Otherwise
     * it deletes three file locations, removes non-blank icon and thumbnail URLs from the image
     * loader's memory and disk caches, and finally removes the applet's record from the store.
     */
    fun clearAppletCache() {
        val shouldClearDiskCacheWithErrorCode = Error.shouldClearDiskCacheWithErrorCode(error)
        if (!shouldClearDiskCacheWithErrorCode) {
            return
        }
        val application = host.activity.application

        val finApplet = finAppInfo.toFinApplet()

        val appletStore = StoreManager.getInstance(application, false).appletStore
        val appId = finApplet.id
        val finStoreName = finApplet.finStoreName.nullToEmpty()
        // The resolved framework version is needed to locate the mini-app directory deleted
        // further down.
        val frameworkVersion =
            FrameworkUtils.resolveFrameworkVersion(finApplet, application, finStoreName)

        // delete file
        val appletDirWithoutFramework =
            StorageUtil.getAppletDirWithoutFramework(application, finStoreName, appId)
        FLog.d(
            LOG_TAG,
            "clearPartAppletCache appletDirWithoutFramework:${appletDirWithoutFramework.absolutePath}"
        )
        FileUtils.deleteFile(appletDirWithoutFramework.absolutePath)
        val appArchive = StorageUtil.getAppArchive(
            application, finStoreName, appId
        )
        FLog.d(LOG_TAG, "clearPartAppletCache appArchive:${appArchive.absolutePath}")
        FileUtils.deleteFile(appArchive.absolutePath)
        val appPath = StorageUtil.getMiniAppDir(
            application, finStoreName, frameworkVersion, appId
        ).absolutePath
        FLog.d(LOG_TAG, "clearPartAppletCache appPath:${appPath}")
        FileUtils.deleteFile(appPath)

        // clear disk and mem cache
        val imageLoader = ImageLoader.get(application)
        val icon = finApplet.icon
        // Blank image URLs are skipped, so no cache lookup is made for an applet without an icon
        // or thumbnail.
        if (icon.hasText()) {
            val iconDiskFile = imageLoader.getDiskCacheFile(icon)
            imageLoader.removeMemoryCache(icon)
            FileUtils.deleteFile(iconDiskFile.absolutePath)
        }
        val thumbnail = finApplet.thumbnail
        if (thumbnail.hasText()) {
            val thumDiskFile = imageLoader.getDiskCacheFile(thumbnail)
            imageLoader.removeMemoryCache(thumbnail)
            FileUtils.deleteFile(thumDiskFile.absolutePath)
        }

        // delete db
        appletStore.remove(appId)
    }

    private fun showErrorDialog(errorTitle: String?, errorMessage: String) {
        addLifecycleObserver()
        // An existing dialog is reused only when its title and message are unchanged; otherwise
        // the old one is dismissed and a new one is built with the new text.
        if (dialog == null || this.errorTitle != errorTitle || this.errorMessage != errorMessage) {
            dialog?.dismiss()
            this.errorTitle = errorTitle
            this.errorMessage = errorMessage
            // The dialog cannot be cancelled, so its confirm button, which finishes the applet, is
            // the only way to close it from the UI.
            dialog = AlertDialog.Builder(activity)
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.fin_applet_confirm) { _, _ ->
                        host.finishApplet()
                    }
                    .setCancelable(false)
                    .setOnDismissListener {
                        // Dismissal, whether by confirm or by onDestroy2, unregisters the observer
                        // so host destruction does not call onDestroy2 again.
                        removeLifecycleObserver()
                    }
                    .create()
        }
        // Called for a reused dialog too, so calling again with the same text shows it again.
        dialog?.show()
    }

    private fun sendFailureEvent(errorCode: Int, errorMessage: String) {
        // The load status is set to "failure" without notifying, and the failure is then sent over
        // IPC under "onAppFailure" before being recorded locally.
        appletManager.updateLoadStatus("failure", notify = false)
        host.invokeIpc("onAppFailure") {
            notifyAppletFailure(false, finAppInfo.appId, errorCode, errorMessage)
        }

        recordFailureEvent(errorMessage)
    }

    private fun recordFailureEvent(errorMessage: String) {
        // The timestamp is taken when the failure is recorded, not when the error happened.
        getEventRecorder().recordAppletStartFailEvent(
            finAppInfo.appId,
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            errorMessage,
            System.currentTimeMillis(),
            finAppInfo.from
        )
    }

    private fun resolveErrorTitle(errCode: Int): String? {
        // Only these two codes have a dedicated title; null lets the caller fall back to the
        // error's own title.
        return when (errCode) {
            12023 -> activity.getString(R.string.fin_applet_error_code_download_framework_file_failed_title)
            12024 -> activity.getString(R.string.fin_applet_error_code_download_applet_file_failed_title)
            else -> null
        }
    }

    private fun addLifecycleObserver() {
        // Any earlier observer is removed first, so repeated calls to showErrorDialog keep at most
        // one registered.
        removeLifecycleObserver()
        val lifecycleObserver = object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                // Host destruction dismisses the dialog through the same path as the state's own
                // destroy.
                onDestroy2()
            }
        }
        this.lifecycleObserver = lifecycleObserver
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    private fun removeLifecycleObserver() {
        lifecycleObserver?.let {
            host.lifecycleRegistry.removeObserver(it)
        }
        lifecycleObserver = null
    }

}
