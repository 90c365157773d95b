// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): a popup whose content sits at
// the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity(): Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
