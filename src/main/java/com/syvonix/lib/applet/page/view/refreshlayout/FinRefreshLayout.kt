package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the page web view and lets the user pull it down to refresh the page, when the page
 * enables it. The header shows in the space the content leaves while it is pulled or refreshing.
 */
class FinRefreshLayout(context: Context) : FrameLayout(context) {

    val header: View = TextRefreshHeader(context)

    private val headerHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()

    var isRefreshing = false
        private set

    /** Runs when a refresh starts, by the user's pull or by startRefresh(true). */
    var onRefreshListener: (() -> Unit)? = null

    private var downY = 0f
    private var pulling = false

    init {
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, headerHeight))
        header.translationY = -headerHeight.toFloat()
    }

    private val content: View?
        get() = if (childCount > 1) getChildAt(1) else null

    fun startRefresh(notify: Boolean) {
        if (isRefreshing) return
        isRefreshing = true
        moveContent(headerHeight.toFloat())
        if (notify) onRefreshListener?.invoke()
    }

    fun stopRefresh() {
        isRefreshing = false
        moveContent(0f)
    }

    private fun moveContent(offset: Float) {
        content?.translationY = offset
        header.translationY = offset - headerHeight
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                // A pull starts only from the top of the content, downwards.
                if (ev.y - downY > touchSlop() && content?.canScrollVertically(-1) == false) {
                    pulling = true
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!pulling) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveContent(min(max(0f, (event.y - downY) / 2), headerHeight * 2f))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                if ((content?.translationY ?: 0f) >= headerHeight) startRefresh(true) else moveContent(0f)
            }
        }
        return true
    }

    private fun touchSlop() = android.view.ViewConfiguration.get(context).scaledTouchSlop
}
