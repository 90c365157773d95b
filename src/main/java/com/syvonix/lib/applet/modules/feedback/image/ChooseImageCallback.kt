package com.syvonix.lib.applet.modules.feedback.image

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject
import java.io.File

/**
 * Turns an image pick's answer ("tempFilePaths", plain paths) into files: at most [maxCount]
 * (exceedLimit tells that more were picked), each marked when it is over [maxFileSize] bytes.
 */
abstract class ChooseImageCallback(
    private val activity: Activity,
    private val maxCount: Int,
    private val maxFileSize: Long = 10L * 1024 * 1024
) : ICallback {

    abstract fun notifyChooseFailed(result: JSONObject)

    abstract fun notifyImagesChosen(files: List<ImageChooseFile>, exceedLimit: Boolean)

    override fun onSuccess(data: JSONObject?) {
        val paths = data?.optJSONArray("tempFilePaths")
        val files = (0 until (paths?.length() ?: 0)).map { File(paths!!.optString(it)) }.filter { it.isFile }
        notifyImagesChosen(files.take(maxCount).map { ImageChooseFile(it, it.length() > maxFileSize) }, files.size > maxCount)
    }

    override fun onFail(data: JSONObject?) = notifyChooseFailed(data ?: JSONObject())

    override fun onFail() = onFail(null)

    override fun onCancel(data: JSONObject?) = onFail(data)

    override fun onCancel() = onFail(null)

    override fun startActivity(intent: Intent?) {
        activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
