/*
 * Reads the first frame of a video as a bitmap, for use as a task body. Web URLs and local paths
 * take different setDataSource overloads, and the retriever is released whether or not extraction
 * throws.
 */
package com.syvonix.lib.applet.media.video.context

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Patterns

import com.syvonix.lib.applet.media.util.MediaRetrieverUtils as RetrieverUtils
import com.syvonix.lib.applet.utils.AsyncResult

internal class FrameExtractor(private val source: String) : (AsyncResult) -> Bitmap? {

    override fun invoke(it: AsyncResult): Bitmap? {
        val mmr = MediaMetadataRetriever()
        try {
            if (Patterns.WEB_URL.matcher(source).matches()) {
                mmr.setDataSource(source, mapOf())
            } else {
                mmr.setDataSource(source)
            }
            return mmr.getFrameAtTime(0L)
        } finally {
            RetrieverUtils.release(mmr)
        }
    }

}
