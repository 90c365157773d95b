/*
 * Forwards periodic DLNA cast polling results to a CastPopupUIController. Position info updates
 * the bottom bar's duration, and transport-state changes trigger the controller's play, stop or
 * pause callbacks.
 */
package com.syvonix.lib.applet.media.video.cast.ui

import com.syvonix.lib.applet.media.video.cast.DLNALoopGetInfoListener
import com.syvonix.lib.applet.media.video.cast.bean.CastPositionInfo
import com.syvonix.lib.applet.media.video.cast.bean.CastTransportState
import com.syvonix.lib.applet.modules.log.FLog

class CastPopupLoopInfoListener(private val controller: CastPopupUIController) : DLNALoopGetInfoListener {
    override fun onGetCastPositionInfo(info: CastPositionInfo) {
        controller.castBBarUIController.setDuration(info)
    }

    override fun onGetCastTransportState(state: CastTransportState) {
        controller.apply {
            FLog.d(TAG, "IDLNASubscriptionListener   : $state")
            // Only PLAYING, STOPPED and PAUSED_PLAYBACK act; any other state is logged above and
            // otherwise ignored.
            when (state) {
                CastTransportState.PLAYING -> playCallBack()
                CastTransportState.STOPPED -> stopCallBack()
                CastTransportState.PAUSED_PLAYBACK -> pauseCallBack()
                else -> {
                }
            }
        }
    }
}
