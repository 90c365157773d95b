// Stand-in for Toasty (com.github.GrenderG:Toasty, served only by JitPack): hands each message
// on to android.widget.Toast, with the gravity and queueing the Config sets.
package es.dmoral.toasty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

object Toasty {
    private var lastToast: Toast? = null

    @JvmStatic
    @SuppressLint("ShowToast")
    fun custom(
        context: Context, message: CharSequence, icon: Drawable?, tintColor: Int, textColor: Int,
        duration: Int, withIcon: Boolean, shouldTint: Boolean,
    ): Toast {
        val toast = Toast.makeText(context, message, duration)
        if (Config.gravity != -1) toast.setGravity(Config.gravity, Config.xOffset, Config.yOffset)
        if (!Config.allowQueue) lastToast?.cancel()
        lastToast = toast
        return toast
    }

    class Config private constructor() {
        private var allowQueue = true
        private var gravity = -1
        private var xOffset = 0
        private var yOffset = 0

        fun allowQueue(allow: Boolean) = apply { allowQueue = allow }

        @JvmOverloads
        fun setGravity(gravity: Int, xOffset: Int = 0, yOffset: Int = 0) = apply {
            this.gravity = gravity
            this.xOffset = xOffset
            this.yOffset = yOffset
        }

        /** Makes these settings the ones every later toast uses. */
        fun apply() {
            Companion.allowQueue = allowQueue
            Companion.gravity = gravity
            Companion.xOffset = xOffset
            Companion.yOffset = yOffset
        }

        companion object {
            internal var allowQueue = true
            internal var gravity = -1
            internal var xOffset = 0
            internal var yOffset = 0

            @JvmStatic
            fun getInstance() = Config()

            @JvmStatic
            fun reset() = Config().apply()
        }
    }
}
