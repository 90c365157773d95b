/*
 * Implements the picture library's ImageEngine by passing each request to Glide, but only after
 * ActivityCompatHelper accepts the context; if the check fails, the call returns without loading
 * anything. Album covers and grid thumbnails load at fixed pixel bounds, one loadImage variant
 * uses the caller's bounds, and the plain loadImage keeps Glide's defaults. Callers share one
 * instance through createGlideEngine.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GlideEngine private constructor() : ImageEngine {


    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Decodes a bitmap at 180x180 scaled by 0.5, which gives about 90x90 pixels. It
        // center-crops first and then rounds the corners with radius 8, so the rounding lands on
        // the cropped square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells load at 200x200 and are center-cropped so the image fills the square.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if(!ActivityCompatHelper.assertValidRequest(context)){
            return
        }
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if(!ActivityCompatHelper.assertValidRequest(context)){
            return
        }
        Glide.with(context).resumeRequests()
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }


    companion object {
        /**
         * Always returns the same instance, because the private constructor leaves InstanceHolder
         * as the only place that builds one.
         */
        fun createGlideEngine(): GlideEngine = InstanceHolder.instance
    }

    // Holds the lazily created shared engine
    object InstanceHolder {
        val instance = GlideEngine()
    }
}
