package com.syvonix.lib.applet.preview

/** The preview relays draw with the camera's frame processor. */
typealias FrameProcessor = com.syvonix.lib.applet.camera.render.FrameProcessor
