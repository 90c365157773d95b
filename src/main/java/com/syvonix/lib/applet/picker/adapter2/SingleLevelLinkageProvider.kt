/*
 * Fills the second wheel from the first wheel's selection: it returns the selected LinkageItem's
 * subLevelList, or an empty list when nothing is selected.
 */
package com.syvonix.lib.applet.picker.adapter2

import com.syvonix.lib.applet.externallib.picker.b.a_2
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.picker.model.LinkageItem

class SingleLevelLinkageProvider : a_2 {

    override fun a(
        linkage1Wv: WheelView
    ): List<Any> {
        val item1 = linkage1Wv.getSelectedItem<LinkageItem>()
        return item1?.subLevelList ?: emptyList()
    }
}
