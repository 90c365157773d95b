/*
 * Throttles time updates to one every 250 ms and forwards them as onVideoTimeUpdate, with duration
 * and current time divided by 1000 into seconds.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.context.VideoPlayer
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

internal class VideoTimeUpdateListener(private val pageCore: PageCore) : VideoPlayer.TimeUpdateListener {
    private var lastTimeUpdate: Long = 0

    override fun onTimeUpdate(player: VideoPlayer, current: Int, duration: Int) {
        // Non-positive positions return before the throttle check, so they never reset the timer.
        if (current <= 0) {
            return
        }

        // 每 0.25秒更新一次
        val now = System.currentTimeMillis()
        // A callback 100 ms after the last sent one is dropped, but one at 260 ms goes through.
        // Because lastTimeUpdate starts at 0, the first positive update always passes.
        if (now - lastTimeUpdate < 250) {
            return
        }
        lastTimeUpdate = now

        val json = JSONObject()
            .put("eventName", "onVideoTimeUpdate")
            .put("duration", duration / 1000f)
            .put("currentTime", current / 1000f)
            .put("videoPlayerId", player.playerId)
            .toString()

        pageCore.sendCustomEvent("custom_event_onVideoEvent", json)
    }
}
