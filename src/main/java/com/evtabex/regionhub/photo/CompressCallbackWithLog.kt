package com.evtabex.regionhub.photo

import android.util.Log
import compress.CompressListener
import listener.SandboxCopyCallback
import java.io.File

class CompressCallbackWithLog(private val callback: SandboxCopyCallback?) : CompressListener {
    override fun onStart() {}
    /**
     * Logs each source path, then passes it on with the compressed file's absolute path, or null.
     */
    override fun onSuccess(srcPath: String?, result: File?) {
        Log.e("TAG========>", "onCancel: "+ srcPath)
        callback?.onCallback(srcPath, result?.absolutePath)
    }

    override fun onError(srcPath: String?, e: Throwable?) {
        callback?.onCallback(srcPath, null)
    }
}
