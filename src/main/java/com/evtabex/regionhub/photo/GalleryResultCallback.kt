/*
 * Turns a PictureSelector gallery result into path strings for the caller's lambda, while a cancel
 * only writes a log line.
 */
package com.evtabex.regionhub.photo

import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GalleryResultCallback(private val successCallback: (List<String>) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // One path is kept per result item, with no null filtering, so the list size equals the
        // result size.
        val resultList = result.map { it.availablePath }
        successCallback(resultList)
    }
}
