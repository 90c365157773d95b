/*
 * Calls its onCreate2 from the constructor, so setup runs as soon as the stage is built.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState

/**
 * 环境准备，初始化
 *
 */
internal class SetupStage(host: Host) : AbstractFinAppletState(host) {

    init {
        onCreate2()
    }

}
