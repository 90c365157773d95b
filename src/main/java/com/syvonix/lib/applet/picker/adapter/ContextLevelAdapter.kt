/*
 * Labels each LinkageItem for the picker by passing its name through DatePickerUtils.localizeDate
 * with the Activity given at construction.
 */
package com.syvonix.lib.applet.picker.adapter

import android.app.Activity
import com.syvonix.lib.applet.externallib.wheel.formatter.a_2
import com.syvonix.lib.applet.picker.model.LinkageItem
import com.syvonix.lib.applet.picker.util.DatePickerUtils

class ContextLevelAdapter(private val activity: Activity) :
    a_2<LinkageItem>() {

    override fun b(item: LinkageItem): Any {
        return DatePickerUtils.localizeDate(activity, item.name)
    }
}
