// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): the builder that collects a
// popup's options and hands them to the popup it builds (asCustom, asLoading).
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class XPopup {
    class Builder(private val context: Context) {
        val popupInfo = PopupInfo()

        fun hasShadowBg(b: Boolean) = apply { popupInfo.hasShadowBg = b }
        fun dismissOnTouchOutside(b: Boolean) = apply { popupInfo.dismissOnTouchOutside = b }
        fun dismissOnBackPressed(b: Boolean) = apply { popupInfo.dismissOnBackPressed = b }
        fun isDestroyOnDismiss(b: Boolean) = apply { popupInfo.isDestroyOnDismiss = b }
        fun atView(v: View?) = apply { popupInfo.atView = v }
        fun popupPosition(p: PopupPosition?) = apply { popupInfo.popupPosition = p }
        fun popupWidth(w: Int) = apply { popupInfo.popupWidth = w }
        fun popupHeight(h: Int) = apply { popupInfo.popupHeight = h }
        fun maxWidth(w: Int) = apply { popupInfo.maxWidth = w }
        fun maxHeight(h: Int) = apply { popupInfo.maxHeight = h }
        fun offsetX(x: Int) = apply { popupInfo.offsetX = x }
        fun offsetY(y: Int) = apply { popupInfo.offsetY = y }
        fun moveUpToKeyboard(b: Boolean) = apply { popupInfo.moveUpToKeyboard = b }
        fun autoOpenSoftInput(b: Boolean) = apply { popupInfo.autoOpenSoftInput = b }
        fun isViewMode(b: Boolean) = apply { popupInfo.isViewMode = b }
        fun enableDrag(b: Boolean) = apply { popupInfo.enableDrag = b }
        fun isTouchThrough(b: Boolean) = apply { popupInfo.isTouchThrough = b }
        fun isClickThrough(b: Boolean) = apply { popupInfo.isClickThrough = b }
        fun isRequestFocus(b: Boolean) = apply { popupInfo.isRequestFocus = b }
        fun isCoverSoftInput(b: Boolean) = apply { popupInfo.isCoverSoftInput = b }
        fun autoFocusEditText(b: Boolean) = apply { popupInfo.autoFocusEditText = b }
        fun hasStatusBar(b: Boolean) = apply { popupInfo.hasStatusBar = b }
        fun navigationBarColor(c: Int) = apply { popupInfo.navigationBarColor = c }
        fun positionByWindowCenter(b: Boolean) = apply { popupInfo.positionByWindowCenter = b }
        fun autoDismiss(b: Boolean) = apply { popupInfo.autoDismiss = b }
        fun isShowWhenAppBackground(b: Boolean) = apply { popupInfo.isShowWhenAppBackground = b }
        fun setPopupCallback(cb: XPopupCallback?) = apply { popupInfo.xPopupCallback = cb }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }

        @JvmOverloads
        fun asLoading(title: CharSequence? = null): LoadingPopupView {
            val popup = LoadingPopupView(context).setTitle(title)
            popup.popupInfo = popupInfo
            return popup
        }
    }
}
