/*
 * Adapts a Glide bitmap load to UCrop's callback. A loaded bitmap goes to the listener, and a
 * failed load sends null. Clearing does nothing. With a null listener, every result is dropped
 * silently.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

internal class GlideBitmapTarget(var listener: UCropImageEngine.OnCallbackListener<Bitmap?>?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onCall(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listener?.onCall(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
