package com.syvonix.lib.applet.page.components.video.embed

import com.syvonix.lib.applet.embedded.video.live.EmbeddedClientManager

/** The live players of a page's same-layer widgets, one client per native view. */
typealias LivePlayerEmbeddedClientsManager = EmbeddedClientManager
