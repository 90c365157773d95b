/*
 * Supplies UCrop with Glide-based image loading. One overload loads a URL string straight into an
 * ImageView. The other decodes a Uri as a bitmap limited to maxWidth by maxHeight and hands it to
 * the callback through GlideBitmapTarget.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine

internal class GlideCropImageEngine : UCropImageEngine {
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        // With a null context or view, nothing is loaded and the view stays unchanged.
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun loadImage(
        context: Context?,
        url: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>?
    ) {
        // Without a context, the callback is never invoked, not even with null.
        if (context == null) return

        Glide.with(context)
            .asBitmap()
            .override(maxWidth, maxHeight)
            .load(url)
            .into(GlideBitmapTarget(call))
    }
}
