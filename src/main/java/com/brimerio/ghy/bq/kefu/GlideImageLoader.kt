/*
 * Loads images with Glide for the SDK's UnicornImageLoader interface. loadImage runs
 * asynchronously into a CustomTarget and reports either the bitmap or a failure to the caller's
 * listener.
 */
package com.brimerio.ghy.bq.kefu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

/**
 * 七鱼SDK外部依赖的图片加载工具类
 */
open class GlideImageLoader(context: Context) : UnicornImageLoader {
    private val context: Context

    /**
     * Stores the application context, so Glide loads follow the app's lifetime rather than a
     * screen's.
     */
    init {
        this.context = context.getApplicationContext()
    }

    override fun loadImage(
        uri: String,
        width: Int,
        height: Int,
        listener: ImageLoaderListener
    ) {
        var width = width
        var height = height
        // A zero or negative size in either dimension loads the image at its original size, e.g. 0
        // x 200 becomes SIZE_ORIGINAL for both.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL
            height = Target.SIZE_ORIGINAL
        }
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    listener.onLoadComplete(resource)
                }

                // Failures reach the listener as an Exception whose message carries the uri.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onLoadFailed(Exception("image load failed: $uri"))
                }

                // Left empty; this target keeps no reference to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // synchronous loading is not supported; always returns null
    override fun loadImageSync(uri: String, width: Int, height: Int): Bitmap? {
        return null
    }
}
