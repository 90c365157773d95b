/*
 * Forwards buffer progress to the page as an onVideoProgress custom event tagged with the player
 * id. The progress integer goes unchanged into the buffered field.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoBufferListener(
    private val pageCore: PageCore
) : VideoPlayer.BufferListener {
    override fun onBufferUpdate(player: VideoPlayer, progress: Int) {
        val data = JSONObject()
            .put("eventName", "onVideoProgress")
            .put("videoPlayerId", player.playerId)
            .put("buffered", progress)
        pageCore.sendCustomEvent("custom_event_onVideoEvent", data.toString())
    }
}
