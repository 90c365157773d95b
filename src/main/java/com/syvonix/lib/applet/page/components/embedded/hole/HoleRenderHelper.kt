package com.syvonix.lib.applet.page.components.embedded.hole

import com.syvonix.lib.applet.view.hole.ViewHoles

/** Hole rendering's flags and types, as ViewHoles keeps them. */
internal typealias HoleRenderHelper = ViewHoles
