// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): the options an XPopup.Builder
// collects for one popup. Java fields, so Kotlin callers read them as platform types.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public View atView;
    public PopupPosition popupPosition;
    public int popupWidth, popupHeight, maxWidth, maxHeight, offsetX, offsetY;
    public Boolean moveUpToKeyboard = true, autoOpenSoftInput = false;
    public boolean isViewMode, enableDrag = true, isTouchThrough, isClickThrough, isRequestFocus = true;
    public boolean isCoverSoftInput, autoFocusEditText = true, hasStatusBar = true, positionByWindowCenter;
    public int navigationBarColor;
    public boolean autoDismiss = true, isShowWhenAppBackground;
    public XPopupCallback xPopupCallback;
}
