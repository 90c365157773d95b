/*
 * Turns touches on a cover into either a tap for the cover callback or a drag for the page web
 * view reached through pageCore. A press stores a copy of its down event and marks a tap pending.
 * A move beyond 10px on either axis drops the tap and forwards that move to the page. A release
 * while the tap is still pending reports the tap. attachToParent stores pageCore, links a parent
 * that is itself a cover, then hands placement to the adapter.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import kotlin.math.abs

abstract class BaseCoverView<T: Cover>(context: Context) : FrameLayout(context), ICover<T> {
    override val contentView: FrameLayout by lazy { this }
    override lateinit var coverParams: CoverParams
    override var parentCover: ICover<out Cover>? = null

    private var tapPending = false
    private var downEvent: MotionEvent? = null

    var pageCore: PageCore? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Without a callback, no tap or drag tracking happens and FrameLayout's default handling
        // applies.
        callback ?: return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dispatchPageTouch(false, null)
                tapPending = true
                // The previous copy is recycled before a new one replaces it, because obtain hands
                // out a pooled event.
                downEvent?.recycle()
                downEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving more than 10px from the down point cancels the tap and hands the gesture to the page
                if (downEvent == null || abs(event.x - downEvent!!.x) > 10 || abs(event.y - downEvent!!.y) > 10) {
                    // Example: down at (100,100), move to (105,112) gives dy 12, which is over 10,
                    // so the tap is lost and this move goes to the page with cancelScroll true.
                    tapPending = false
                    dispatchPageTouch(true, event)
                    return false
                } else {
                    dispatchPageTouch(false, null)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (tapPending && downEvent != null) {
                    // The down event is reported, so the coordinates are where the finger pressed,
                    // not where it lifted.
                    callback?.onCoverTap(this, downEvent!!)
                }
                dispatchPageTouch(false, null)
            }
            MotionEvent.ACTION_CANCEL -> {
                tapPending = false
            }
        }
        return true
    }

    fun attachToParent(
        parent: FrameLayout,
        coverParams: CoverParams,
        pageCore: PageCore?
    ) {
        this.pageCore = pageCore
        if (parent is ICover<*>) {
            @Suppress("UNCHECKED_CAST")
            parentCover = (parent as ICover<out Cover>)
        }
        coverAdapter.attachToContainer(parent, coverParams)
    }

    override fun updateCoverParams(coverParams: CoverParams) {
        coverAdapter.update(coverParams)
    }

    override fun onChildCoverAttached(cover: ICover<out Cover>) {

    }

    private fun dispatchPageTouch(
        cancelScroll: Boolean,
        event: MotionEvent?
    ) {
        // ScrollCoverView sets this flag on covers it holds, so those covers never forward touches
        // to the page. coverParams is lateinit and must be assigned before the first touch reaches
        // here.
        if (coverParams.inScrollCoverView == true) {
            return
        }

        pageCore?.pageWebView?.dispatchTouch(cancelScroll, event)
    }
}
