// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): the listener a popup tells of
// each step of its life.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onCreated(popupView: BasePopupView?)
    fun beforeShow(popupView: BasePopupView?)
    fun onShow(popupView: BasePopupView?)
    fun onDismiss(popupView: BasePopupView?)
    fun beforeDismiss(popupView: BasePopupView?)
    /** True when the back press is consumed here: the popup then stays. */
    fun onBackPressed(popupView: BasePopupView?): Boolean
    fun onClickOutside(popupView: BasePopupView?)
    fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean)
    fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int)
}
