/*
 * Drives three region wheels from a RegionModel tree. The first wheel's selected region yields its
 * city list for the second wheel. The second wheel's selected city yields its area list for the
 * third wheel. Each step falls back to an empty list when nothing is selected.
 */
package com.syvonix.lib.applet.picker.adapter2

import com.syvonix.lib.applet.externallib.picker.b.c_2
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.picker.model.RegionModel

class ThreeLevelLinkageProvider : c_2 {

    override fun a(
        linkage1Wv: WheelView
    ): List<Any> {
        val item1 = linkage1Wv.getSelectedItem<RegionModel>()
        return item1?.city ?: emptyList()
    }

    override fun a(linkage1Wv: WheelView, linkage2Wv: WheelView): List<Any> {
        val item2 = linkage2Wv.getSelectedItem<RegionModel.CityModel>()
        return item2?.area ?: emptyList()
    }


}
