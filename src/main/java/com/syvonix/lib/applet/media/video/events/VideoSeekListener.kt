/*
 * After a seek, sends onVideoSeeked with the current position divided by 1000 as a double, so
 * 12500 becomes 12.5.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoSeekListener(
    private val pageCore: PageCore
) : VideoPlayer.SeekListener {
    override fun onSeeked(player: VideoPlayer) {
        val json = JSONObject()
            .put("eventName", "onVideoSeeked")
            .put("videoPlayerId", player.playerId)
            .put("position", player.currentPosition / 1000.0)
            .toString()
        pageCore.sendCustomEvent("custom_event_onVideoEvent", json)
    }
}
