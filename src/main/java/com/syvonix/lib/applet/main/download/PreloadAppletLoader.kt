/*
 * Loader whose state lifecycle starts by calling onCreate2 during construction.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.host.Host

internal class PreloadAppletLoader(host: Host) : AppletLoaderBase(host) {

    init {
        onCreate2()
    }
}
