/*
 * Common base for the launch stages; it adds nothing to the applet state.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState

internal abstract class LaunchStage(host: Host) : AbstractFinAppletState(host)
