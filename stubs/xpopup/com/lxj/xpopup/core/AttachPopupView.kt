// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): a popup whose content opens
// next to an anchor view (popupInfo.atView): below it, or above it for PopupPosition.Top or
// when f() says so.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupPosition

open class AttachPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity(): Int = Gravity.TOP or Gravity.START

    /** Whether the content opens above the anchor. */
    protected open fun f(): Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = popupInfo.atView ?: return
        val content = popupImplView ?: return
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val me = IntArray(2).also { getLocationInWindow(it) }
        val up = f() || popupInfo.popupPosition == PopupPosition.Top
        content.translationX = (at[0] - me[0] + popupInfo.offsetX).toFloat()
        content.translationY = if (up) (at[1] - me[1] - content.height - popupInfo.offsetY).toFloat()
        else (at[1] - me[1] + anchor.height + popupInfo.offsetY).toFloat()
    }
}
