/*
 * Turns a PictureSelector camera result into plain path strings for the caller's lambda, while a
 * cancel only writes a log line.
 */
package com.evtabex.regionhub.photo

import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class CameraResultCallback(private val successCallback: (List<String>) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Entries that are null, or whose availablePath is null, are dropped, so the list can be
        // shorter than the result.
        val resultList = result.mapNotNull { it?.availablePath }
        successCallback(resultList)
    }
}
