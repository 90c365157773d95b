/*
 * Labels each LinkageItem with its name as returned by TimeUtils.stripTimeUnits; the linkage date
 * dialog installs it as its text formatter.
 */
package com.syvonix.lib.applet.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.formatter.a_2
import com.syvonix.lib.applet.picker.model.LinkageItem
import com.syvonix.lib.applet.picker.util.TimeUtils

class FormattedLevelAdapter : a_2<LinkageItem>() {

    override fun b(item: LinkageItem): Any {
        return TimeUtils.stripTimeUnits(item.name)
    }
}
