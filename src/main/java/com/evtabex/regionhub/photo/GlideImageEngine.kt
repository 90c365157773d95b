/*
 * Supplies PictureSelector with a Glide-backed image loader shared as one process-wide instance.
 * Callers obtain it through createGlideEngine, which returns the holder's lazily built object.
 * Every load, pause and resume first asks ActivityCompatHelper whether the context can still take
 * a request and silently does nothing when it cannot. Load variants differ only in sizing: the
 * plain load uses Glide's defaults, one honours caller limits, and album covers and grid cells use
 * fixed square sizes with cropping.
 */
package com.evtabex.regionhub.photo

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * The private constructor forces all access through createGlideEngine, so the picker always shares
 * one engine.
 */
class GlideImageEngine private constructor() : ImageEngine {

    companion object {
        /**
         * 创建Glide图片加载引擎
         */
        fun createGlideEngine(): GlideImageEngine {
            // Repeated calls return the same object.
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        /**
         * This is built on first access to SingletonHolder, not when the class loads.
         */
        val instance = GlideImageEngine()
    }

    /**
     * 加载图片
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Skipping the request avoids starting Glide on a context the helper rejects, such as a
        // finishing activity.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 加载图片
     */
    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Glide decodes at no more than maxWidth by maxHeight rather than at the view's measured
        // size.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    /**
     * 加载相册目录封面图片
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The target is 180x180 scaled by 0.5, so about 90x90 is decoded, then it is
        // centre-cropped and given corners of radius 8 pixels.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    /**
     * 加载网格图片
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells decode at 200x200 and are centre-cropped to fill the square.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * 停止加载请求
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pausing holds queued loads for this context until resumeRequests runs.
        Glide.with(context).pauseRequests()
    }

    /**
     * 恢复加载请求
     */
    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }
}
