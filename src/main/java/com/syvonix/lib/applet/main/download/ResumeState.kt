/*
 * Loader state that runs onCreate2 as soon as it is constructed.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.host.Host

internal class ResumeState(host: Host) : AppletLoaderBase(host) {

    init {
        onCreate2()
    }

}
