package com.syvonix.lib.applet.media.camera.capture.result.metadata

import android.media.ExifInterface
import android.media.MediaMetadataRetriever

/** What a captured file tells of itself: its rotation in degrees and, for a video, its length in ms. */
data class FileMetadata(val orientation: Int, val duration: Long) {

    companion object {
        @JvmStatic
        fun read(path: String): FileMetadata {
            val duration = try {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                0L
            }
            val orientation = try {
                when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                0
            }
            return FileMetadata(orientation, duration)
        }
    }
}
