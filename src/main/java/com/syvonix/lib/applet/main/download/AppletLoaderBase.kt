/*
 * Empty abstract base tying the simpler loaders to host-bound applet state.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState

internal abstract class AppletLoaderBase(host: Host) : AbstractFinAppletState(host) {
}
