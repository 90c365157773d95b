package com.syvonix.lib.applet.camera.render

/** The texture kinds of the renderers are those of the GL helpers. */
typealias TextureSource = com.syvonix.lib.applet.camera.gles.TextureSource
