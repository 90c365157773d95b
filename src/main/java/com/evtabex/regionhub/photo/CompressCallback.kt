package com.evtabex.regionhub.photo

import compress.CompressListener
import listener.SandboxCopyCallback
import java.io.File

class CompressCallback(private val callback: SandboxCopyCallback?) : CompressListener {
    override fun onStart() {}
    override fun onSuccess(srcPath: String?, result: File?) {
        callback?.onCallback(srcPath, result?.absolutePath)
    }

    /**
     * A failed file still reports its source path, with null in place of the output.
     */
    override fun onError(srcPath: String?, e: Throwable?) {
        callback?.onCallback(srcPath, null)
    }
}
