/*
 * Labels each LinkageItem with its raw name, with no localizing or stripping.
 */
package com.syvonix.lib.applet.picker.adapter

import com.syvonix.lib.applet.externallib.wheel.formatter.a_2
import com.syvonix.lib.applet.picker.model.LinkageItem

class PlainLevelAdapter : a_2<LinkageItem>() {

    override fun b(item: LinkageItem): Any {
        return item.name
    }
}
