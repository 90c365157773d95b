package com.syvonix.lib.applet.model

import android.view.SurfaceView

/** A WebRTC video the page shows: the surface it renders on and the page's params for it. */
class WebRTCVideo(val surfaceView: SurfaceView, val params: Params) {

    class Params(var position: Position? = null)

    /** Place of the video in the page, in dp. */
    data class Position(var left: Float = 0f, var top: Float = 0f, var width: Float = 0f, var height: Float = 0f)
}
