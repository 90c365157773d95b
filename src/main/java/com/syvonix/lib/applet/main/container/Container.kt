/*
 * Defines what a container adds to the JS bridge: it owns a root view, loads content into it, then
 * starts the game.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.ViewGroup

import com.syvonix.lib.applet.service.JSBridge

interface Container : JSBridge {

    val container: ViewGroup

    fun isAttached(): Boolean

    fun load()

    fun loadAppAvatar(circle: Boolean, onGet: (bitmap: Bitmap?) -> Unit)

    /**
     * 启动游戏。
     */
    fun startGame()
}
