/*
 * Provides an EditText for page inputs and text areas that works either as a normal view or
 * embedded. When embedded, it stays VISIBLE at alpha 0 and paints itself through a DrawCallback
 * into a canvas the caller supplies. Touches then arrive through onEmbeddedTouchEvent, which
 * decides per gesture whether the editor takes them; direct touches are ignored until it has
 * focus. A ShowState field moves through IDLE, PRE_SHOW, SHOW and COMPLETE as callers invoke the
 * mark methods, and isPreShow, isShowing and checkComposingText read it.
 */
package com.syvonix.lib.applet.input.textarea

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.syvonix.lib.applet.modules.ext.AsyncTasks
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import kotlin.math.abs

class TextEditorEditText private constructor(context: Context) : CallbackEditText(context) {

    enum class EditorType {
        INPUT,
        TEXTAREA,
    }

    enum class ShowState {
        IDLE,
        PRE_SHOW,
        SHOW,
        COMPLETE
    }

    interface DrawCallback {
        fun drawWith(draw: (Canvas?) -> Unit)
    }

    /**
     * Fills the lateinit fields after the private constructor has created the view. Setting
     * embedded here runs its setter, so an embedded editor starts fully transparent.
     */
    constructor(context: Context, pageCore: PageCore, inputId: Long, type: EditorType, embedded: Boolean) : this(context) {
        this.pageCore = pageCore
        this.inputId = inputId
        this.type = type
        this.embedded = embedded
    }

    companion object {
        private const val LOG_TAG = "TextEditorEditText"
    }

    lateinit var pageCore: PageCore
    lateinit var type: EditorType
    /**
     * Setting true makes the view transparent; setting false later does not restore alpha.
     */
    private var embedded = false
        set(value) {
            if (value) {
                alpha = 0f
            }
            field = value
        }

    /**
     * Receives the drawing lambda for embedded mode. It is cleared on detach, after which embedded
     * draws paint nothing.
     */
    var callback: DrawCallback? = null
        set(value) {
            FLog.d(LOG_TAG, "setCallback $value")
            field = value
        }
    /**
     * Only positive values install a length filter, which replaces all existing filters; e.g. 140
     * gives LengthFilter(140). Zero or negative values keep the current filters.
     */
    var maxLength: Int = -1
        set(value) {
            if (value > 0) {
                filters = arrayOf(InputFilter.LengthFilter(value))
            }
            field = value
        }

    var isCustomKeyboard = false
    /**
     * Cleared once a move in an embedded gesture passes the touch slop, so a long press at the end
     * of a drag is swallowed; each ACTION_DOWN resets it.
     */
    private var clickable = true
    var textEditorInputType: String? = null

    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * Holds the decision for one gesture: null until the first move past the slop, then whether
     * the editor could scroll in that direction. The first decision holds until the next
     * ACTION_DOWN.
     */
    private var touchResult: Boolean? = null
    private var downX: Float? = null
    private var downY: Float? = null

    var inputId = -1L
        private set

    private var state = ShowState.IDLE

    /**
     * Shifts the canvas by the current scroll, clears it to transparent, then calls super.draw,
     * which skips this class's embedded branch and so avoids recursing into drawOffscreen.
     */
    private fun drawOffscreen() {
        callback?.drawWith {
            if (it == null) return@drawWith
            it.translate(-scrollX.toFloat(), -scrollY.toFloat())
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            super.draw(it)
        }
    }

    /**
     * Acts only when the text is empty and the view is scrolled; it then sets the vertical scroll
     * back to 0 after 200 ms.
     */
    private fun resetScrollIfEmpty() {
        if (length() > 0) return
        if (scrollY == 0) {
            return
        }
        postDelayed({ scrollY = 0 }, 200)
    }

    /**
     * Applies only to embedded editors on API 29 and up, where these drawable getters exist. Alpha
     * 0 hides the handles and the cursor.
     */
    private fun hideSelectionHandles() {
        if (!embedded) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textSelectHandle?.alpha = 0
            textSelectHandleLeft?.alpha = 0
            textSelectHandleRight?.alpha = 0
            textCursorDrawable?.alpha = 0
        }
    }

    private fun showSelectionHandles() {
        if (!embedded) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textSelectHandle?.alpha = 255
            textSelectHandleLeft?.alpha = 255
            textSelectHandleRight?.alpha = 255
            textCursorDrawable?.alpha = 255
        }
    }

    fun isPreShow(): Boolean {
        return state == ShowState.PRE_SHOW
    }

    fun isShowing(): Boolean {
        return state == ShowState.SHOW
    }

    /** Whether the editor is taking input: focused, or about to show. */
    fun checkComposingText(): Boolean = hasFocus() || isPreShow()

    /**
     * An embedded editor refuses direct touches until it is focused; before that, input comes
     * through onEmbeddedTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (embedded && !hasFocus()) {
            return false
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * An embedded editor never draws to the canvas passed in here; its content goes to the
     * callback's canvas instead.
     */
    override fun draw(canvas: Canvas?) {
        FLog.d(LOG_TAG, "draw $canvas")
        if (!embedded) {
            super.draw(canvas)
            return
        }

        drawOffscreen()
    }

    fun markComplete() {
        state = ShowState.COMPLETE
    }

    fun markPreShow() {
        state = ShowState.PRE_SHOW
    }

    fun markShow() {
        state = ShowState.SHOW
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideSelectionHandles()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return if (type == EditorType.INPUT) {
            super.onCreateInputConnection(outAttrs)
        } else {
            super.onCreateInputConnection(outAttrs).also {
                // Non-input editors let the IME show its enter action
                outAttrs.apply {
                    // Clears only that flag bit with a mask and keeps every other option the base
                    // class set.
                    imeOptions = imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FLog.d(LOG_TAG, "onDetachedFromWindow")
        callback = null
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        FLog.d(LOG_TAG, "onFocusChanged $focused")
        // Handles come back on focus, for embedded editors only. On losing focus an embedded
        // editor hides them and redraws offscreen, so the supplied canvas shows the unfocused
        // state.
        if (focused) {
            showSelectionHandles()
        } else if (embedded) {
            hideSelectionHandles()
            drawOffscreen()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        resetScrollIfEmpty()
    }

    override fun performLongClick(): Boolean {
        return if (clickable) {
            super.performLongClick()
        } else {
            // intercept long click
            true
        }
    }

    /**
     * Embedded editors stay VISIBLE whatever is requested, since alpha 0 already hides them.
     */
    override fun setVisibility(visibility: Int) {
        if (embedded) {
            super.setVisibility(View.VISIBLE)
        } else {
            super.setVisibility(visibility)
        }
    }

    private fun forwardTouchEvent(event: MotionEvent) {
        // Replays the event into onTouchEvent on the UI thread through AsyncTasks.
        AsyncTasks.runOnUiThread(context) {
            this@TextEditorEditText.onTouchEvent(event)
        }
    }

    fun releaseConnection(): Boolean {
        // True whenever an input id other than -1 was given.
        return inputId != -1L
    }

    /**
     * Returns whether the editor consumed the event. Once focused, every event is forwarded and
     * consumed.
     */
    fun onEmbeddedTouchEvent(event: MotionEvent): Boolean {
        FLog.d(LOG_TAG, "onEmbeddedTouchEvent ${event.action}")

        if (hasFocus()) {
            forwardTouchEvent(event)
            return true
        }

        // Records only the first direction decision of the gesture and disables long click for the
        // rest of it.
        val triggerScroll: (Boolean) -> Unit = { scrollable ->
            if (touchResult == null) {
                touchResult = scrollable
            }
            clickable = false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                touchResult = null
                clickable = true
                // ACTION_DOWN is always forwarded but reported as not consumed.
                forwardTouchEvent(event)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (downX != null && downY != null) {
                    val deltaX = event.x - downX!!
                    val deltaY = event.y - downY!!
                    // The dominant axis decides, and a drag checks the opposite scroll direction.
                    // Example: with slop 8, a move of (+20, +5) checks canScrollHorizontally(-1);
                    // a move of (3, -30) checks canScrollVertically(1).
                    if (abs(deltaX) > abs(deltaY)) {
                        if (deltaX > touchSlop) {
                            triggerScroll(canScrollHorizontally(-1))
                        } else if (deltaX < -touchSlop) {
                            triggerScroll(canScrollHorizontally(1))
                        }
                    } else {
                        if (deltaY > touchSlop) {
                            triggerScroll(canScrollVertically(-1))
                        } else if (deltaY < -touchSlop) {
                            triggerScroll(canScrollVertically(1))
                        }
                    }
                }
                // Moves inside the slop, and gestures the editor cannot scroll, are left
                // unconsumed.
                if (touchResult == true) {
                    forwardTouchEvent(event)
                    return true
                }
                return false
            }
            MotionEvent.ACTION_UP -> {
                // No move passed the slop, so the gesture counts as a tap: the ACTION_UP goes to
                // the editor and is consumed.
                if (touchResult == null) {
                    forwardTouchEvent(event)
                    return true
                }
                if (touchResult == true) {
                    forwardTouchEvent(event)
                }
                return touchResult == true
            }
        }

        // Other actions, such as ACTION_CANCEL, are neither forwarded nor consumed.
        return false
    }
}
