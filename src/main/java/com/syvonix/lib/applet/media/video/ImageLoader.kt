package com.syvonix.lib.applet.media.video

/** The player service's environment: the folder where cover images of the players are cached. */
class ImageLoader(val cachePath: String) : PlayerEnv
