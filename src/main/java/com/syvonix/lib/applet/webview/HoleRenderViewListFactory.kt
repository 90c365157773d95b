/*
 * A shared lazy initializer that returns a new empty mutable list on every call, so each
 * SystemWebView gets its own hole-render list.
 */
package com.syvonix.lib.applet.webview

import android.view.ViewGroup

internal class HoleRenderViewListFactory : kotlin.Function0<MutableList<ViewGroup>> {

    override fun invoke(): MutableList<ViewGroup> {
        return mutableListOf()
    }

    companion object {

        val instance: kotlin.Function0<MutableList<ViewGroup>> = HoleRenderViewListFactory()

    }

}
