/*
 * Extensions that set a View's visibility from a condition.
 */
package app.analytics

import android.view.View

//展示与隐藏控件的两个扩展函数
fun View.isVisibility(isGone: Boolean = true, isVisibility: () -> Boolean) {
    if (isVisibility()) {
        this.show()
    } else {
        // isGone defaults to true, giving GONE, which frees layout space; false gives INVISIBLE.
        this.visibility = if (isGone) View.GONE else View.INVISIBLE
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}
