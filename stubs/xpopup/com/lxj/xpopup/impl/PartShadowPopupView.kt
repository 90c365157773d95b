// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): an attached popup that opens
// below its anchor with the shade over the rest of the screen.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView

open class PartShadowPopupView(context: Context) : AttachPopupView(context)
