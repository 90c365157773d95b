package com.evtabex.regionhub.photo

import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import listener.OnResultCallback

class GalleryResultCallback(private val successCallback: (List<String>) -> Unit) : OnResultCallback<LocalMedia> {
    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // One entry per selected item, in the order the selector returned them.
        val resultList = result.map { it.availablePath }
        successCallback(resultList)
    }
}
