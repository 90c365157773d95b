/*
 * Forwards Luban compression outcomes to PictureSelector's key-value callback, keyed by the source
 * path, and logs each successful source path; the system-gallery flow uses it.
 */
package com.evtabex.regionhub.photo

import android.util.Log
import top.zibin.luban.OnNewCompressListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

class CompressCallbackWithLog(private val callback: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {}
    override fun onSuccess(srcPath: String?, result: File?) {
        // The source path is logged before the value is forwarded.
        Log.e("TAG========>", "onCancel: "+ srcPath)
        callback?.onCallback(srcPath, result?.absolutePath)
    }

    override fun onError(srcPath: String?, e: Throwable?) {
        // The value is null on failure, and the exception is not logged.
        callback?.onCallback(srcPath, null)
    }
}
