/*
 * Declares a JavaScript engine's lifecycle of prepare, start, stop, destroy and reset, package
 * loading with a completion callback and file reading, on top of the bridge interfaces it extends.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender
import com.syvonix.lib.applet.rest.model.Package

interface IJSEngine: IJSBridgeEventSender, IJSBridge {

    fun readFile(path: String): String?

    fun prepare()

    fun loadPackages(packages: List<Package>, complete: ValueCallback<String>)

    fun start()

    fun stop()

    fun destroy()

    /** Drops the state the engine keeps for the running service. */
    fun reset() {
    }
}
