/*
 * Reports each show or hide of the video controls to the page as an onVideoControlsToggle event.
 * The id comes from resolvePlayerId on the player context, and show carries the new visibility.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.VideoControls
import com.syvonix.lib.applet.media.video.context.PlayerContext
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoControlsListener(
    private val pageCore: PageCore
) : VideoControls.ControlsListener {
    override fun onControlsToggled(player: PlayerContext, isShown: Boolean) {
        val data = JSONObject()
            .put("eventName", "onVideoControlsToggle")
            .put("videoPlayerId", player.resolvePlayerId())
            .put("show", isShown)
        pageCore.sendCustomEvent("custom_event_onVideoEvent", data.toString())
    }
}
