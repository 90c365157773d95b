package com.syvonix.lib.applet.page

import android.webkit.ValueCallback
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.modules.ext.WeakHolder
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.toHtmlPath
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.subpackage.loader.loadPackages
import kotlin.jvm.internal.Ref

internal class PageCore {

    /**
     * Each call returns a new two-slot array with both slots null; the shared instance holds no
     * state.
     */
    private class IntegerPairFactory private constructor() : () -> Array<Int?> {

        companion object {
            val instance: IntegerPairFactory = IntegerPairFactory()
        }

        override fun invoke(): Array<Int?> {
            return arrayOfNulls<Int>(2)
        }

    }

    /**
     * The four video actions only capture their two arguments and pass them unchanged to the
     * matching VideoPlayerContainer method when invoked.
     */
    private class InsertVideoPlayerAction(
            private val first: String?,
            private val second: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(p1: VideoPlayerContainer) {
            p1.insertVideoPlayer(first, second)
        }

    }

    private class UpdateVideoPlayerAction(
            private val first: String?,
            private val second: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(p1: VideoPlayerContainer) {
            p1.updateVideoPlayer(first, second)
        }

    }

    private class RemoveVideoPlayerAction(
            private val first: String?,
            private val second: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(p1: VideoPlayerContainer) {
            p1.removeVideoPlayer(first, second)
        }

    }

    private class OperateVideoPlayerAction(
            private val first: String?,
            private val second: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(p1: VideoPlayerContainer) {
            p1.operateVideoPlayer(first, second)
        }

    }

    private class PackageLoadAction(
            private val pageCore: PageCore
    ) : (WeakHolder<PageCore>) -> Unit {

        /**
         * The holder argument is not read; the page comes from pageCore. A fresh loaded flag is
         * made per call and shared with its callback, so each load tracks its own waiting toast.
         */
        override fun invoke(holder: WeakHolder<PageCore>) {
            val loaded = Ref.BooleanRef()
            pageCore.appContext.packageManager.loadPackages(toHtmlPath(pageCore.path), PackageLoadCallback(this, loaded))
        }

        private class PackageLoadCallback(
                val action: PackageLoadAction,
                val loaded: Ref.BooleanRef
        ) : FinCallback<List<com.syvonix.lib.applet.rest.model.Package>> {

            override fun onSuccess(data: List<com.syvonix.lib.applet.rest.model.Package>) {
                // Every loader result is posted to the activity's UI thread before it touches the
                // page.
                action.pageCore.activity.runOnUiThread(PackageSuccessRunnable(this, data))
            }

            override fun onError(code: Int, message: String?) {
                action.pageCore.activity.runOnUiThread(PageNotFoundRunnable(this, code, message))
            }

            override fun onProgress(status: Int, errMsg: String?) {
                // Progress can be reported many times; the flag lets only the first report show
                // the waiting toast.
                if (!loaded.element) {
                    loaded.element = true
                    action.pageCore.activity.runOnUiThread(ProgressRunnable(this))
                }
            }

        }

        private class PackageSuccessRunnable(
                private val callback: PackageLoadCallback,
                private val packages: List<com.syvonix.lib.applet.rest.model.Package>
        ) : Runnable {
            override fun run() {
                callback.action.pageCore.notifyServiceLoadPackageJs(packages, ValueCallback<String> { value ->
                    FLog.d("PageCore", String.format("notifyServiceLoadPackageJs, $value"))
                    // Set only inside the script callback, after the service has run the package
                    // JS, and always before onPackageJsLoaded.
                    callback.action.pageCore.isPackageJsLoaded = true
                    callback.action.pageCore.onPackageJsLoaded()
                })
            }
        }

        private class ProgressRunnable(
                private val callback: PackageLoadCallback
        ) : Runnable {
            override fun run() {
                // Skipped once the activity is finishing or destroyed, because the toast and its
                // string need a live activity.
                if (isFinishingOrDestroyed(callback.action.pageCore.activity)) {
                    return
                }
                callback.action.pageCore.visibleToast(callback.action.pageCore.activity.getString(R.string.fin_applet_loading_package_waiting), persistent = true, showCancel = true)
            }
        }

        private class PageNotFoundRunnable(
                private val callback: PackageLoadCallback,
                private val code: Int,
                private val message: String?
        ) : Runnable {

            override fun run() {
                if (isFinishingOrDestroyed(callback.action.pageCore.activity)) {
                    return
                }

                // Hide the waiting toast only if progress showed it, and clear the flag so a later
                // progress report can show it again.
                if (callback.loaded.element) {
                    callback.loaded.element = false
                    callback.action.pageCore.toastView.hide()
                }

                val pageNotFountTip = callback.action.pageCore.activity.getString(R.string.fin_applet_page_not_found)
                // For a non-null message both branches give the same text; a null message goes
                // through nullToEmpty.
                callback.action.pageCore.onPageNotFound(code, if (message != pageNotFountTip) nullToEmpty(message) else pageNotFountTip)
            }

        }

    }


}
