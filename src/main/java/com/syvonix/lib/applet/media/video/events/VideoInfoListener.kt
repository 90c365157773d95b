/*
 * Logs every info callback and turns what code 701 into an onVideoWaiting event. notifyWaiting
 * lives in the companion so the state listener can send the same event without an instance.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoInfoListener(
    private val pageCore: PageCore
) : VideoPlayer.InfoListener {

    override fun onPlayerInfo(player: VideoPlayer, what: Int, extra: Int) {
        FLog.d(TAG, "onInfo what: $what, extra: $extra")

        // 701: buffering started
        if (what == 701) {
            notifyWaiting(pageCore, player)
        }
    }

    companion object {
        private const val TAG = "EventInfoListener"
        /**
         * With a null pageCore, the JSON is still built, but nothing is sent.
         */
        fun notifyWaiting(pageCore: PageCore?, player: VideoPlayer) {
            val json = JSONObject()
                .put("eventName", "onVideoWaiting")
            json.put("videoPlayerId", player.playerId)
            pageCore?.sendCustomEvent("custom_event_onVideoEvent", json.toString())
        }
    }

}
