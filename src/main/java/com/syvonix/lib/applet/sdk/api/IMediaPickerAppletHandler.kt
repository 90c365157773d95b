package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.model.FileInfo

/**
 * An outside media picker (an optional plug-in, loaded by name) that applets choose images and
 * videos with; without its image engine the system picker is used.
 */
interface IMediaPickerAppletHandler {

    fun hasImageEngineDelegate(): Boolean

    /**
     * Lets the user choose up to [maxCount] files of [mediaType] (image, video); [onResult] gets
     * whether originals were asked for and the files, [onCancel] a cancel and [onUnauthorized]
     * the permissions refused.
     */
    fun chooseMedia(
        activity: Activity,
        appId: String,
        maxCount: Int,
        showOriginal: Boolean,
        mediaType: List<String>,
        onResult: (isOriginal: Boolean, files: List<FileInfo>?) -> Unit,
        onCancel: () -> Unit,
        onUnauthorized: (permissions: Array<String>) -> Unit
    )
}
