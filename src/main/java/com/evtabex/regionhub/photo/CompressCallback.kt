/*
 * Forwards Luban compression outcomes to PictureSelector's key-value callback, keyed by the source
 * path; the picker's gallery flow uses it.
 */
package com.evtabex.regionhub.photo

import top.zibin.luban.OnNewCompressListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

class CompressCallback(private val callback: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {}
    override fun onSuccess(srcPath: String?, result: File?) {
        // A null result file sends null as the value.
        callback?.onCallback(srcPath, result?.absolutePath)
    }

    /**
     * The value is null on failure, and the exception is not passed on.
     */
    override fun onError(srcPath: String?, e: Throwable?) {
        callback?.onCallback(srcPath, null)
    }
}
