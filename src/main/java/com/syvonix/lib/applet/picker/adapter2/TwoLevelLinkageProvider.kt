/*
 * Drives three wheels from a LinkageItem tree. Each lookup reads one wheel's selected item and
 * returns its subLevelList as the next wheel's entries. The first wheel feeds the second, and the
 * second feeds the third; no selection gives an empty list.
 */
package com.syvonix.lib.applet.picker.adapter2

import com.syvonix.lib.applet.externallib.picker.b.c_2
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.picker.model.LinkageItem

class TwoLevelLinkageProvider : c_2 {

    override fun a(
        linkage1Wv: WheelView
    ): List<Any> {
        val item1 = linkage1Wv.getSelectedItem<LinkageItem>()
        return item1?.subLevelList ?: emptyList()
    }

    override fun a(linkage1Wv: WheelView, linkage2Wv: WheelView): List<Any> {
        val item2 = linkage2Wv.getSelectedItem<LinkageItem>()
        return item2?.subLevelList ?: emptyList()
    }
}
