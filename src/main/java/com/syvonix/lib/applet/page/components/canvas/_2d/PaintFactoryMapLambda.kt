package com.syvonix.lib.applet.page.components.canvas._2d

/** The paint steps' owner, as the font, line cap and shadow steps name it. */
internal typealias PaintFactoryMapLambda = PaintFactoryMap
