package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

/** What shows an animated GIF: its bytes, its size, and playing it. */
interface GifPlayer {
    fun setGif(data: ByteArray)

    fun startAnimation()

    fun stopAnimation()

    fun getGifWidth(): Int

    fun getGifHeight(): Int
}
