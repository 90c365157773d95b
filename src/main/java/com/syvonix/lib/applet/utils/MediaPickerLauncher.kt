package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Opens the system's picker for images, videos or both; the picks come back to the activity's
 * onActivityResult under the given request code (one in data, several in clipData).
 * [onLaunched] runs once the picker is open, [onFail] when no picker can be opened.
 */
object MediaPickerLauncher {

    @JvmStatic
    fun launch(activity: Activity, multiple: Boolean, requestCode: Int, onLaunched: (() -> Unit)?, onFail: () -> Unit) =
        launchImage(activity, multiple, requestCode, onLaunched, onFail)

    @JvmStatic
    fun launchImage(activity: Activity, multiple: Boolean, requestCode: Int, onLaunched: (() -> Unit)?, onFail: () -> Unit) =
        start(activity, arrayOf("image/*"), multiple, requestCode, onLaunched, onFail)

    @JvmStatic
    fun launchVideo(activity: Activity, multiple: Boolean, requestCode: Int, onLaunched: (() -> Unit)?, onFail: () -> Unit) =
        start(activity, arrayOf("video/*"), multiple, requestCode, onLaunched, onFail)

    @JvmStatic
    fun launchVideoPicker(activity: Activity, multiple: Boolean, requestCode: Int, onLaunched: (() -> Unit)?, onFail: () -> Unit) =
        launchVideo(activity, multiple, requestCode, onLaunched, onFail)

    @JvmStatic
    fun launchMix(activity: Activity, multiple: Boolean, requestCode: Int, onLaunched: (() -> Unit)?, onFail: () -> Unit) =
        start(activity, arrayOf("image/*", "video/*"), multiple, requestCode, onLaunched, onFail)

    private fun start(
        activity: Activity, types: Array<String>, multiple: Boolean, requestCode: Int,
        onLaunched: (() -> Unit)?, onFail: () -> Unit
    ) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (types.size == 1) types[0] else "*/*"
            if (types.size > 1) putExtra(Intent.EXTRA_MIME_TYPES, types)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        }
        try {
            activity.startActivityForResult(intent, requestCode)
            onLaunched?.invoke()
        } catch (e: ActivityNotFoundException) {
            onFail()
        }
    }
}
