package com.syvonix.lib.applet.media.util

import android.media.MediaMetadataRetriever

/** Helpers for [MediaMetadataRetriever]. */
object MediaRetrieverUtils {

    /** Releases the retriever; a retriever that fails to release is left as it is. */
    @JvmStatic
    fun release(retriever: MediaMetadataRetriever?) {
        try {
            retriever?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
