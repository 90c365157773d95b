/*
 * Labels region picker entries typed as Any: a RegionModel, CityModel or AreaModel yields its
 * name, and any other object an empty string.
 */
package com.syvonix.lib.applet.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.formatter.a_2
import com.syvonix.lib.applet.picker.model.RegionModel

class ObjectWheelAdapter : a_2<Any>() {
    override fun b(item: Any): Any {
        return when (item) {
            is RegionModel -> item.name
            is RegionModel.CityModel -> item.name
            is RegionModel.CityModel.AreaModel -> item.name
            else -> ""
        }
    }
}
