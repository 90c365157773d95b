package com.syvonix.lib.applet.offline

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

object FileUnzipUtils {

    /**
     * Unpacks an offline framework package as the local store's framework "0.0.0" and marks it
     * ready, so that later offline starts may reuse it.
     */
    @JvmStatic
    fun unzipFramework(context: Context, frameworkPath: String, callback: UnzipCallback) {
        val frameworkDir = StorageUtil.getFrameworkDir(context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5, "0.0.0")
        ZipUtils.unzip(frameworkPath, frameworkDir.absolutePath, callback = object : UnzipCallback {
            override fun onSuccess() {
                File(frameworkDir, StorageUtil.getFrameworkReadyFlagName()).createNewFile()
                callback.onSuccess()
            }

            override fun onFailure(info: String?) {
                callback.onFailure(info)
            }
        })
    }
}
