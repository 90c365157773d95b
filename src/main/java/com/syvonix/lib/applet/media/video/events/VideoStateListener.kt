/*
 * Maps numeric player states to page events and adds the player id to each one at the end. Only
 * states 2 to 7 produce an event, while any other state leaves json null and nothing is sent.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoStateListener(private val pageCore: PageCore) : VideoPlayer.StateListener {
    override fun onStateChanged(player: VideoPlayer, state: Int) {
        var json: JSONObject? = null
        when (state) {
            // State 2 sends onVideoWaiting first, so the page gets two events in that order.
            2 -> {
                VideoInfoListener.notifyWaiting(pageCore, player)
                json = JSONObject().put("eventName", "onVideoPreloadedMetaData")
            }

            4 -> {
                json = JSONObject()
                    .put("eventName", "onVideoPlay")
            }

            // Width and height are read at this moment. The duration is divided by 1000 as a
            // float, so 90500 gives 90.5.
            3 -> {
                json = JSONObject()
                    .put("eventName", "onVideoLoadedMetaData")
                    .put("width", player.videoWidth)
                    .put("height", player.videoHeight)
                    .put("duration", player.duration / 1000f)
            }

            // States 5 and 6 both report as onVideoPause.
            5, 6 -> {
                json = JSONObject()
                    .put("eventName", "onVideoPause")
            }

            7 -> {
                json = JSONObject()
                    .put("eventName", "onVideoEnded")

            }

            else -> {
                //nothing to do
            }
        }

        // The player id is added here once for all branches, just before sending.
        json?.let {
            it.put("videoPlayerId", player.playerId)
            pageCore.sendCustomEvent("custom_event_onVideoEvent", json.toString())
        }

    }
}
