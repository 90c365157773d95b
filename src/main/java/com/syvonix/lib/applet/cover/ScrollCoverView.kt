/*
 * Hosts covers inside a scroll container. A single FrameLayout child holds every child cover, and
 * each child is flagged so it stops forwarding touches to the page web view. Tap detection mirrors
 * the base cover, but every move is also reported through onCoverTouch. ScrollView always
 * processes the event as well, so scrolling keeps working.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class ScrollCoverView private constructor(
    context: Context,
    override val callback: ScrollCoverCallback?
) : ScrollView(context), ICover<BlankCoverAdapter> {

    override val coverAdapter = BlankCoverAdapter(context, this, this)
    override val contentView: FrameLayout by lazy { FrameLayout(context) }
    override lateinit var coverParams: CoverParams
    override var parentCover: ICover<out Cover>? = null

    private var tapPending = false
    private var downEvent: MotionEvent? = null

    /**
     * ScrollView allows only one direct child, so contentView fills that slot and child covers are
     * added to it instead of to this view.
     */
    constructor(context: Context, parent: FrameLayout, coverParams: CoverParams, callback: ScrollCoverCallback?) : this(context, callback) {
        if (parent is ICover<*>) {
            @Suppress("UNCHECKED_CAST")
            parentCover = parent as ICover<out Cover>
        }
        addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        coverAdapter.attachToContainer(parent, coverParams)
    }

    override fun onChildCoverAttached(cover: ICover<out Cover>) {
        if (cover is View) {
            // The flag is set before the cover is added, so that cover's own touch handling skips
            // page forwarding. A cover that is not a View is ignored.
            cover.coverParams.inScrollCoverView = true
            contentView.addView(cover, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun updateCoverParams(coverParams: CoverParams) {
        coverAdapter.update(coverParams)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        callback ?: return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Every move is reported, whether or not a tap is still pending.
                callback.onCoverTouch(this, event)
                // Moving more than 10px from the down point cancels the tap
                if (downEvent == null || abs(event.x - downEvent!!.x) > 10 || abs(event.y - downEvent!!.y) > 10) {
                    tapPending = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (tapPending && downEvent != null) {
                    // This reports the position of the press, not the release.
                    callback.onCoverTap(this, downEvent!!)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                tapPending = false
            }
            MotionEvent.ACTION_DOWN -> {
                tapPending = true
                downEvent?.recycle()
                // Unlike the base cover, a press here sends nothing to the page.
                downEvent = MotionEvent.obtain(event)
            }
        }
        // Returning ScrollView's result for every action leaves scrolling and flinging under
        // ScrollView's control while taps are tracked alongside.
        return super.onTouchEvent(event)
    }

    /**
     * Extends the cover callback with a per-move notification, called on each ACTION_MOVE.
     */
    interface ScrollCoverCallback: ICover.Callback {
        fun onCoverTouch(cover: ICover<out Cover>, event: MotionEvent)
    }
}
