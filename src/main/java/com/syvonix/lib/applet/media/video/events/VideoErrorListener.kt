/*
 * Relays player errors to the page as an onVideoError event with the player id and message. The mp
 * and what codes are not sent.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoErrorListener(
    private val pageCore: PageCore
) : VideoPlayer.ErrorListener {

    override fun onError(player: VideoPlayer, mp: Int, what: Int, errMsg: String?) {
        // org.json removes a key that is put with null, so a null errMsg leaves the field out.
        val json = JSONObject()
            .put("eventName", "onVideoError")
            .put("videoPlayerId", player.playerId)
            .put("errMsg", errMsg)
            .toString()
        pageCore.sendCustomEvent("custom_event_onVideoEvent", json)
    }
}
