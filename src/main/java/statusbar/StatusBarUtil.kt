package statusbar

import android.content.Context

/** Height of the system status bar (statusbar.StatusBarUtils and ui.StatusBarUtil point here). */
object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
