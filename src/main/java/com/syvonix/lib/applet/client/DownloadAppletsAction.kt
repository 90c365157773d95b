/*
 * Downloads a list of applets only after framework info has been fetched from the store's
 * framework URL. The receiver holder passed to invoke is never read. A successful fetch starts the
 * store's download with the captured arguments, and a fetch error goes to the same callback
 * without any download attempt.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.WeakHolder
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo

internal class DownloadAppletsAction(
    private val finStore: FinStore,
    private val context: Context,
    private val appIds: List<String>,
    private val isBatchDownloadApplets: Boolean,
    private val callback: FinSimpleCallback<List<AppletDownLoadInfo>>
) : Function1<WeakHolder<FinAppManager>, Unit> {

    override fun invoke(receiver: WeakHolder<FinAppManager>) {
        finStore.getFrameworkApi().fetchFrameworkInfo(finStore.getFrameworkUrl(),
            object : FinSimpleCallback<FrameworkInfo>() {
                override fun onSuccess(result: FrameworkInfo) {
                    // The fetched FrameworkInfo is not passed on; the fetch succeeding only gates
                    // the download.
                    finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
                }

                override fun onError(code: Int, error: String?) {
                    callback.onError(code, error)
                }
            })
    }

}
