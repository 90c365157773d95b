package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/** The page's cover API: insert, update, animate and remove covers, and report their events. */
interface CoverHandler {
    fun insertTextView(data: String?, callbackId: String?)
    fun insertImageView(data: String?, callbackId: String?)
    fun insertScrollView(data: String?, callbackId: String?)
    fun updateTextView(data: String?, callbackId: String?)
    fun updateImageView(data: String?, callbackId: String?)
    fun updateScrollView(data: String?, callbackId: String?)
    fun removeTextView(data: String?, callbackId: String?)
    fun removeImageView(data: String?, callbackId: String?)
    fun removeScrollView(data: String?, callbackId: String?)
    fun animateCoverView(data: String?, callbackId: String?)

    fun dispatchInsert(
        data: String?,
        callbackId: String?,
        methodName: String,
        constructor: (FrameLayout, CoverParams) -> Unit
    )

    fun updateCover(data: String?, callbackId: String?, methodName: String)
    fun removeCover(data: String?, callbackId: String?, methodName: String)
    fun invokeSuccess(callbackId: String?, methodName: String)
    fun invokeFailure(callbackId: String?, methodName: String)
    fun onCoverViewTap(cover: ICover<out Cover>, event: MotionEvent)
    fun onCoverViewScroll(cover: ICover<out Cover>, event: MotionEvent)
    fun onCoverImageLoad(coverImage: HostCoverView, width: Int, height: Int)
}
