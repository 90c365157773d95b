package com.syvonix.lib.applet.utils

import android.net.Uri
import android.provider.MediaStore

/** The kinds of media the runtime saves to the shared collections, each with its collection. */
enum class MediaType(val mimePrefix: String) {
    IMAGE("image/"), VIDEO("video/"), AUDIO("audio/");

    /** The shared collection that holds this kind. */
    fun collection(): Uri = when (this) {
        IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    }
}
