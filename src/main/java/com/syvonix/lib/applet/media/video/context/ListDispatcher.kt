/*
 * A Runnable that, when run, applies the action to the list through copyForEach.
 */
package com.syvonix.lib.applet.media.video.context

import com.syvonix.lib.applet.modules.ext.copyForEach

internal class ListDispatcher<T>(private val list: List<T>, private val action: (T) -> Unit) : Runnable {
    override fun run() {
        list.copyForEach(action)
    }
}
