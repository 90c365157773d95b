package com.syvonix.lib.applet.media.video.cast.ui

import com.syvonix.lib.applet.media.video.cast.bean.CastPositionInfo

/** The casting bar of a video: shows the cast's state and the device's position. */
interface CastingBottomBarUIController {
    fun setDuration(info: CastPositionInfo)
    fun onCastPlay()
    fun onCastPause()
    fun onCastStop()
    fun castConnectingUIShow()
    fun castingUIShow()
    fun castFailedUIShow()
    fun setCastingStatusViewHide(hide: Boolean, animate: Boolean)
}

/** Told when the device list pops up and goes. */
interface CastingUIActionListener {
    fun onPopupShow()
    fun onPopupHide()
}
