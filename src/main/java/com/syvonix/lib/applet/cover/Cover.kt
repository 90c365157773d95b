/*
 * Lays out and styles a cover's FrameLayout from CoverParams, leaving content-specific work to
 * subclasses through onAttach and onUpdate. attachToContainer must run first: it stores the params
 * on iCover, tags the view with viewId, attaches it, calls onAttach with the content view and then
 * runs update. update merges new params into iCover.coverParams, then sizes and places the frame
 * from the merged position. It applies style and z order, calls onUpdate and only then requests
 * layout if the size changed. Positions arrive in dp and are converted to pixels before use.
 */
package com.syvonix.lib.applet.cover

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.PlayerWindowView
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ColorUtil

abstract class Cover(
        val context: Context,
        val iCover: ICover<out Cover>,
        private val cover: FrameLayout
) {
    companion object

    fun attachToContainer(
            parent: FrameLayout,
            coverParams: CoverParams
    ) {
        iCover.coverParams = coverParams
        cover.tag = coverParams.viewId
        (parent as? ICover<out Cover>?)?.onChildCoverAttached(iCover) ?: parent.addView(cover, -1, -2)
        onAttach(iCover.contentView)
        update(coverParams)
    }

    fun update(coverParams: CoverParams) {
        iCover.coverParams.update(coverParams)
        // Set only when the pixel width or height actually differs, so position-only or style-only
        // updates skip requestLayout.
        var changeLayoutParams = false
        iCover.coverParams.position?.let { newPosition ->
            (cover.layoutParams as FrameLayout.LayoutParams).apply {
                var width = newPosition.width.orZero().toFloat()
                // This check reads the incoming params' label, while the width itself comes from
                // the merged position.
                if (this@Cover is TextCoverAdapter && coverParams.label?.content.hasText()) {
                    width = adaptSize(width)
                }
                val widthToUse = context.dip(width)
                val heightToUse = context.dip(newPosition.height.orZero().toFloat())
                if (widthToUse != this.width) {
                    this.width = widthToUse
                    changeLayoutParams = true
                }
                if (heightToUse != this.height) {
                    this.height = heightToUse
                    changeLayoutParams = true
                }
            }
            val parent = iCover.parentCover
            when {
                newPosition.offsetTop != null -> {
                    cover.translationX = context.dip(newPosition.offsetLeft.orZero().toFloat()).toFloat()
                    cover.translationY = context.dip(newPosition.offsetTop.orZero().toFloat()).toFloat()
                }
                parent is ICover<out Cover> -> {
                    if (iCover.coverParams.inKeyboardAccessory == true) {
                        cover.translationX = context.dip(newPosition.left.orZero().toFloat()).toFloat()
                        cover.translationY = context.dip(newPosition.top.orZero().toFloat()).toFloat()
                    } else {
                        parent.coverParams.position.let {
                            val parentTop = context.dip(it?.top.orZero().toFloat())
                            val parentLeft = context.dip(it?.left.orZero().toFloat())
                            // Coordinates are relative to the parent cover's own left and top, so
                            // a child at left 50dp inside a parent at left 20dp is translated by
                            // about 30dp in pixels.
                            cover.translationX = (context.dip(newPosition.left.orZero().toFloat()) - parentLeft).toFloat()
                            cover.translationY = (context.dip(newPosition.top.orZero().toFloat()) - parentTop).toFloat()
                        }
                    }
                }
                else -> {
                    // Sums the left and top margins of each View ancestor, starting from the
                    // content view's parent and stopping at the first FinWebView, and subtracts
                    // them. At density 2, a left of 100dp inside margins of 20px and 10px gives
                    // translationX 200 - 30 = 170. The walk is skipped while the player window
                    // reports global state.
                    var p: ViewParent? = iCover.contentView.parent
                    var parentLeft = 0
                    var parentTop = 0
                    val playerWindowView = (context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindowView
                    val isPlayerWindowInGlobal = playerWindowView?.isInGlobalState() ?: false
                    if (!isPlayerWindowInGlobal) {
                        while (p != null && p is View && p !is FinWebView) {
                            val layoutParams = p.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                parentLeft += layoutParams.leftMargin
                                parentTop += layoutParams.topMargin
                            }
                            p = p.parent
                        }
                    }

                    cover.translationX = (context.dip(newPosition.left.orZero().toFloat()) - parentLeft).toFloat()
                    cover.translationY = (context.dip(newPosition.top.orZero().toFloat()) - parentTop).toFloat()
                }
            }
        }
        // 主要负责 viewGroup 设置背景
        iCover.coverParams.style?.let {
            cover.background = createBackground(it.bgColor, ColorUtil.parseColor(it.borderColor.orDefault("#00000000")), it.borderWidth.orZero().toFloat(), it.borderRadius.orZero().toFloat())
            // 配合 viewGroup.background 来设置圆角
            cover.outlineProvider = ViewOutlineProvider.BACKGROUND
            cover.clipToOutline = true
            it.padding?.let { p ->
                if (p.size > 3) {
                    cover.setPadding(dpToPixels(p[3], context), dpToPixels(p[0], context), dpToPixels(p[1], context), dpToPixels(p[2], context))
                }
            }
            // A zero scaleX or scaleY hides the frame with GONE; a null scale is not equal to 0f
            // and keeps it visible.
            if (it.scaleX != 0f && it.scaleY != 0f) {
                cover.visibility = View.VISIBLE
            } else {
                cover.visibility = View.GONE
            }
            it.scaleX?.let {
                cover.scaleX = it.toFloat()
            }
            it.scaleY?.let {
                cover.scaleY = it.toFloat()
            }
            it.rotate?.let {
                cover.rotation = it.toFloat()
            }
            it.opacity?.let {
                cover.alpha = it.toFloat()
            }
        }
        iCover.coverParams.zIndex?.let {
            // zIndex is truncated to a whole number first, so 2.7 becomes 2.0.
            cover.z = it.toInt().toFloat()
        }
        // Subclasses receive the incoming params, not the merged iCover.coverParams.
        onUpdate(coverParams)
        if (changeLayoutParams) {
            cover.requestLayout()
        }
    }

    /**
     * Builds a rectangle with a dp-converted corner radius and stroke; a missing border colour has
     * already fallen back to fully transparent.
     */
    private fun createBackground(bgColor: String, resolverColor: Int, borderWidth: Float, borderRadius: Float): Drawable {
        val color = ColorUtil.parseColor(bgColor)
        val radius = context.dip(borderRadius).toFloat()
        return GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(radius)
            setStroke(dpToPixels(borderWidth, context), resolverColor)
            setColor(color)
        }
    }

    /**
     * Widths of at most 100 are multiplied by density / 2.75 * 1.02, capped at 1.04. Density 3
     * gives 1.11, capped to 1.04, so 80 becomes 83.2; density 2 gives about 0.74, so 80 shrinks to
     * about 59.3. Wider values pass through unchanged.
     */
    private fun adaptSize(width: Float): Float {
        var f = width
        if (width <= 100) {
            var density = context.resources.displayMetrics.density
            density /= 2.75f
            density *= 0.02f + 1
            f = (width * if (density - 1 > 0.04f) 1 + 0.04f else density)
        }
        return f
    }

    abstract fun onAttach(frameLayout: FrameLayout)

    abstract fun onUpdate(args: CoverParams)
}
