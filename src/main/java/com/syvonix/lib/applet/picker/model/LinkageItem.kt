/*
 * A named picker entry whose subLevelList holds its child entries.
 */
package com.syvonix.lib.applet.picker.model

class LinkageItem(
    val name: String,
    val subLevelList: MutableList<LinkageItem> = mutableListOf(),
    var index: Int = -1,
    var subIndex: Int = -1
)
