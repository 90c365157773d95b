/*
 * Pads the activity's content to frame it in a 16:9 or 9:16 box on wide or squarish windows.
 * Orientation and size changes each queue a one-shot layout listener that calls updatePadding().
 * lock() and unlock() also call it, to switch between zero padding and computed bars. Bars go on
 * the AppHost container view for a FinAppHomeActivity and on android.R.id.content otherwise, and
 * float mode skips all of this.
 */
package com.syvonix.lib.applet.hooker

import android.content.res.Configuration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.OrientationInfo
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.appScreenHeight
import com.syvonix.lib.applet.modules.ext.appScreenWidth

open class ResizeHooker(activity: BaseActivity) : ActivityHooker(activity) {

    /**
     * A window whose appRatio reaches this is left without bars in the cases below.
     */
    private val maxRatio = 1.5f

    private val targetRatio = 16f / 9f

    private var locked = false

    var orientationMode = "auto"

    @JvmName("applyOrientationMode")
    fun setOrientationMode(mode: String) {
        orientationMode = mode
    }

    override fun register() {
        super.register()
        // Float mode keeps the content background as it is.
        if (isFloatMode2()) {
            return
        }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.fin_color_adaptive_resizeable_bg_auto
                )
            )
    }

    fun lock() {
        locked = true
        updatePadding()
    }

    fun unlock() {
        locked = false
        updatePadding()
    }

    fun updatePadding() {
        fun applyPadding(paddingLeft: Int, paddingVertical: Int, paddingRight: Int, paddingBottom: Int) {
            if (activity is FinAppHomeActivity) {
                val app = activity.getAppHost()
                val coreView = app.getContainerView()
                if (coreView.paddingLeft != paddingLeft || coreView.paddingRight != paddingLeft || coreView.paddingTop != paddingVertical || coreView.paddingBottom != paddingVertical) {
                    coreView.setPadding(paddingLeft, paddingVertical, paddingRight, paddingBottom)
                }
                return
            }

            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            if (contentView.paddingLeft != paddingLeft || contentView.paddingRight != paddingLeft || contentView.paddingTop != paddingVertical || contentView.paddingBottom != paddingVertical) {
                contentView.setPadding(paddingLeft, paddingVertical, paddingRight, paddingBottom)
            }

            return
        }

        if (locked) {
            applyPadding(0, 0, 0, 0)
            return
        }

        val appWidth = activity.appScreenWidth()
        val appHeight = activity.appScreenHeight()

        // This is long side over short when the orientation matches, so a 2000x1200 landscape
        // window gives about 1.67.
        val appRatio = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> appWidth.toFloat() / appHeight.toFloat()
            else -> appHeight.toFloat() / appWidth.toFloat()
        }

        // Paddings that fit the content into the target aspect ratio
        val horizontalPadding = ((appWidth - appHeight / targetRatio) / 2f).toInt()
        // Vertical bars size a 16:9 box to the width, and side bars size a 9:16 column to the
        // height: 2000x1200 gives (1200-1125)/2 = 37 and (2000-675)/2 = 662.
        var paddingVertical = ((appHeight - appWidth / targetRatio) / 2f).toInt()
        var paddingLeft = 0

        // Only a FinAppHomeActivity follows setOrientationMode(); other activities use
        // OrientationInfo.defaultOrientation.
        val autoOrientationMode = if (activity is FinAppHomeActivity) orientationMode else OrientationInfo.defaultOrientation

        when (autoOrientationMode) {

            "landscape" -> {
                // A landscape window at 1.5 or wider gets no bars, and anything else gets top and
                // bottom bars, so 1600x1200 (1.33) gets 150 each.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE && appRatio >= maxRatio) {
                    paddingVertical = 0
                }
                applyPadding(paddingLeft, paddingVertical, paddingLeft, paddingVertical)
            }

            "auto" -> {
                // Landscape works as in landscape mode. In portrait, a window at least 1.5 tall
                // gets no bars and a squarer one gets side bars, so 1200x1500 gets 178 each.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (appRatio >= maxRatio) {
                        paddingVertical = 0
                    }
                    applyPadding(paddingLeft, paddingVertical, paddingLeft, paddingVertical)
                } else {
                    if (appRatio >= maxRatio) {
                        paddingVertical = 0
                    } else {
                        paddingVertical = 0
                        paddingLeft = horizontalPadding
                    }
                    applyPadding(paddingLeft, paddingVertical, paddingLeft, paddingVertical)

                }
            }

            else -> {
                // Side bars frame a 9:16 column and are dropped only for a portrait window at
                // least 1.5 tall.
                paddingVertical = 0
                if (orientation != Configuration.ORIENTATION_PORTRAIT || !(appRatio >= maxRatio)) {
                    paddingLeft = horizontalPadding
                }
                applyPadding(paddingLeft, paddingVertical, paddingLeft, paddingVertical)
            }
        }
    }

    /**
     * Queues the first padding pass at creation.
     */
    override fun onCreate() {
        onOrientationChanged(orientation)
    }

    override fun onOrientationChanged(orientation: Int) {
        if (isFloatMode2()) {
            return
        }
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Padding runs after the next layout so the screen sizes are read afterwards, and the
        // listener removes itself so it fires once per change.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updatePadding()
            }
        })
    }

    override fun onSizeChanged(width: Int, height: Int) {
        if (isFloatMode2()) {
            return
        }

        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Same one-shot deferred pass as an orientation change.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updatePadding()
            }
        })
    }

}
