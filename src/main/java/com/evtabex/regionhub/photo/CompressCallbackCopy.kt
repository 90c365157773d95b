package com.evtabex.regionhub.photo

import compress.CompressListener
import listener.SandboxCopyCallback
import java.io.File

class CompressCallbackCopy(private val callback: SandboxCopyCallback?) : CompressListener {
    override fun onStart() {}
    override fun onSuccess(srcPath: String?, result: File?) {
        callback?.onCallback(srcPath, result?.absolutePath)
    }
    /**
     * On error the source path is still reported, paired with null instead of a compressed path.
     */
    override fun onError(srcPath: String?, e: Throwable?) {
        callback?.onCallback(srcPath, null)
    }
}
