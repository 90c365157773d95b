/*
 * Forwards every ImageEngine call to a replaceable delegate. The delegate starts as the shared
 * GlideEngine and can be swapped through init(imageEngine). Any call made while the delegate is
 * null does nothing.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

object ImageLoadManager : ImageEngine {

    private var loadImageEngine: ImageEngine? = null

    init {
        loadImageEngine = GlideEngine.createGlideEngine()
    }

    /**
     * Because this object is a single instance for the whole process, the new engine handles every
     * later call from every caller.
     */
    fun init(imageEngine: ImageEngine) {
        loadImageEngine = imageEngine
    }


    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        loadImageEngine?.loadAlbumCover(context, url, imageView)
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        loadImageEngine?.loadGridImage(context, url, imageView)
    }

    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        loadImageEngine?.loadImage(context, url, imageView)
    }

    override fun pauseRequests(context: Context?) {
        loadImageEngine?.pauseRequests(context)
    }

    override fun resumeRequests(context: Context?) {
        loadImageEngine?.resumeRequests(context)
    }

    override fun loadImage(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        loadImageEngine?.loadImage(context, imageView, url, maxWidth, maxHeight)
    }
}
