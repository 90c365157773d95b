/*
 * Forwards Luban compression outcomes to PictureSelector's key-value callback, keyed by the source
 * path; PhotoPicker's camera-flow compressor uses it.
 */
package com.evtabex.regionhub.photo

import top.zibin.luban.OnNewCompressListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

class CompressCallbackCopy(private val callback: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {}
    override fun onSuccess(srcPath: String?, result: File?) {
        // The compressed file's absolute path becomes the value for srcPath.
        callback?.onCallback(srcPath, result?.absolutePath)
    }
    /**
     * The value is null on failure, and the error is dropped.
     */
    override fun onError(srcPath: String?, e: Throwable?) {
        callback?.onCallback(srcPath, null)
    }
}
