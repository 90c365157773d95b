package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore

/**
 * The only constructor takes a PageCore, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TextEditorsLayout(private val pageCore: PageCore) : FrameLayout(pageCore.context) {

    fun getPageCore(): PageCore {
        return pageCore
    }

    fun setEmbedded(embedded: Boolean) {
        if (embedded) {
            // Embedded editors stay laid out but fully transparent. The alpha change is posted to
            // run after the current UI message. Passing false does not restore alpha.
            post { setAlpha(0.0f) }
        }
    }
}
