package com.brimerio.ghy.bq.login.activity

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds an image's corners with a radius of radius x scale pixels (the role header images). */
class RoundedTransform(private val scale: Int, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, scale * radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedTransform-$scale-$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedTransform && other.scale == scale && other.radius == radius

    override fun hashCode() = 31 * scale + radius
}
