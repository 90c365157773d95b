package com.syvonix.lib.applet.modules.feedback.image

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.modules.ext.TaskExecutor
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Picks images for a feedback from the system's picker and copies them to the applet's temp
 * folder; the answer lists their paths under "tempFilePaths".
 */
internal class ImageHandler(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") finContext: FinContext,
    private val appConfig: AppConfig
) {

    private var event = "chooseImage"

    fun chooseImage(event: String, params: JSONObject, callback: ICallback) {
        this.event = event
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params.optInt("count", 1) > 1)
        try {
            callback.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            callback.onFail(apiFail(event, e.message.orEmpty()))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (requestCode != REQUEST_CODE) return
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel(apiFail(event, "cancel"))
            return
        }
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
            ?: listOfNotNull(data.data)
        val dir = AppletTempDirProvider.createByAppConfig(activity, appConfig).getDirForWrite()
        TaskExecutor.submit {
            val paths = JSONArray()
            uris.forEachIndexed { index, uri ->
                try {
                    val target = File(dir, "feedback_${System.currentTimeMillis()}_$index.jpg")
                    activity.contentResolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { input.copyTo(it) }
                        paths.put(target.absolutePath)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            activity.runOnUiThread {
                if (paths.length() == 0) callback.onFail(apiFail(event, "no image"))
                else callback.onSuccess(apiOk(event).put("tempFilePaths", paths))
            }
        }
    }

    private companion object {
        const val REQUEST_CODE = 1031
    }
}
