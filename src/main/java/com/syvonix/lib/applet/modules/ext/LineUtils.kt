/*
 * Extension helpers for views that measure a view's offset against an ancestor with a given id,
 * keep one pending delayed callback per view in a view tag, and round a view's corners. For a
 * TextView they count lines with a StaticLayout built from the view's own text settings and find
 * the cursor line. LineUtils exposes three of them as static calls for Java.
 */
package com.syvonix.lib.applet.modules.ext

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Point
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * Adds this view's left to each ancestor's left until the parent has the id; e.g. left 10 inside a
 * parent at left 20, whose own parent has the id, gives 30. With no such ancestor it sums up to
 * the top view.
 */
fun View.getRelativeLeftTo(id: Int): Int {
    val parent = this.parent
    return if (parent is View) {
        if (parent.id == id) this.left else this.left + parent.getRelativeLeftTo(id)
    } else {
        this.left
    }
}

fun View.getRelativePositionTo(id: Int): Point {
    return Point(getRelativeLeftTo(id), getRelativeTopTo(id))
}

/**
 * Same walk as the left edge, summing top offsets.
 */
fun View.getRelativeTopTo(id: Int): Int {
    val parent = this.parent
    return if (parent is View) {
        if (parent.id == id) this.top else this.top + parent.getRelativeTopTo(id)
    } else {
        this.top
    }
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Copies the TextView's wrapping settings so the line count matches its own layout; a maxLines of
 * -1 is read as unlimited.
 */
@TargetApi(Build.VERSION_CODES.M)
private fun TextView.buildStaticLayout(width: Int): StaticLayout {
    val builder =
        StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            width
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setMaxLines(
                if (this.maxLines == -1) {
                    Int.MAX_VALUE
                } else {
                    this.maxLines
                }
            )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder.setJustificationMode(justificationMode)
    }
    // Ellipsizing applies only when the text has no key listener, that is when it is not editable.
    if (this.ellipsize != null && keyListener == null) {
        builder.setEllipsize(ellipsize).setEllipsizedWidth(width)
    }
    return builder.build()
}

/**
 * At most one callback is pending per view. An earlier one is removed first, and the tag is
 * cleared before the callback runs so the callback can post again.
 */
fun View.postDelayWithRemember(delay: Long, callback: Runnable) {
    cancelRememberedPostDelayed()
    val delayRunnable = object : Runnable {
        override fun run() {
            setTag(R.id.fin_applet_delay_runnable, null)
            callback.run()
        }
    }
    setTag(R.id.fin_applet_delay_runnable, delayRunnable)
    postDelayed(delayRunnable, delay)
}

fun TextView.getTextLineCount(width: Int): Int {
    // The compound paddings are subtracted so the layout uses the text's own width
    val lineCount =
        buildStaticLayout(width - compoundPaddingLeft - compoundPaddingRight)
            .lineCount
    // Clamps to maxLines; e.g. maxLines 3 with 5 laid-out lines gives 3.
    return if (maxLines != -1 && maxLines <= lineCount) maxLines else lineCount
}

fun View.cancelRememberedPostDelayed() {
    val delayRunnable = getTag(R.id.fin_applet_delay_runnable) as? Runnable
    if (delayRunnable != null) {
        removeCallbacks(delayRunnable)
        setTag(R.id.fin_applet_delay_runnable, null)
    }
}

@Suppress("DEPRECATION")
private fun TextView.createStaticLayout(width: Int): StaticLayout {
    return StaticLayout(
        text,
        0,
        text.length,
        paint,
        width,
        Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier,
        lineSpacingExtra,
        includeFontPadding,
        ellipsize,
        width
    )
}

/**
 * Returns the 1-based line of the selection start, or -1 when there is no selection or no layout
 * yet.
 */
fun TextView.getCursorLine(): Int {
    val selectionStart = selectionStart
    if (selectionStart == -1) {
        return -1
    }
    val layout = layout
    if (layout != null) {
        return layout.getLineForOffset(selectionStart) + 1
    }
    return -1
}

fun View.setViewRadius(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The size is read each time the outline is requested, so the corners follow the
            // view's current bounds.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}

/** The view helpers as Java-style calls. */
object LineUtils {

    @JvmStatic
    fun getRelativePositionTo(view: View, id: Int): Point = view.getRelativePositionTo(id)

    @JvmStatic
    fun setViewRadius(view: View, radius: Float) = view.setViewRadius(radius)

    @JvmStatic
    fun getCursorLine(textView: TextView): Int = textView.getCursorLine()
}
