package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.models.album.entity

import com.syvonix.lib.applet.media.camera.capture.result.metadata.FileMetadata

/** A picture or video taken or picked: its file, when (seconds), its size in pixels and bytes, and its type. */
data class Photo(
    val name: String,
    val path: String,
    val time: Long,
    val width: Int,
    val height: Int,
    val size: Long,
    val metadata: FileMetadata?,
    val type: String
)
