package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/**
 * The layer of a page that holds its video components: inserts one [VideoPlayer] per player id
 * and binds it to the player context the player service gives for it, updates its options,
 * passes operations (play, pause, seek, fullscreen...) on and removes it. Each insert, update and
 * remove is answered on its callback id.
 */
@SuppressLint("ViewConstructor")
class VideoPlayerContainer(private val pageCore: PageCore) : FrameLayout(pageCore.context) {

    val pageCoreId: Int get() = pageCore.pageCoreId

    private val players = HashMap<String, VideoPlayer>()
    private var active = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        active = true
        PlayerWindowManager.registerVideoPlayerContainer(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        active = false
        PlayerWindowManager.unregisterVideoPlayerContainer(this)
    }

    /** Whether the page shows this layer now. */
    fun isActive(): Boolean = active

    /** The view of an inserted player; throws for an id never inserted. */
    fun getPlayer(playerId: String): VideoPlayer = players.getValue(playerId)

    fun insertVideoPlayer(params: String?, callbackId: String?) {
        val options = parse(params) ?: return answer(callbackId, "insertVideoPlayer:fail invalid params")
        val playerId = options.videoPlayerId ?: return answer(callbackId, "insertVideoPlayer:fail no videoPlayerId")
        val host = pageCore.host
        val view = players[playerId] ?: VideoPlayer(host).also {
            players[playerId] = it
            addView(it, LayoutParams(0, 0))
        }
        PlayerServiceManager.createPlayerContext(host, pageCoreId, playerId) { player ->
            player.bindPage(pageCore, view, options)
            player.applyPosition()
            answer(callbackId, "insertVideoPlayer:ok")
        }
    }

    fun updateVideoPlayer(params: String?, callbackId: String?) {
        val options = parse(params) ?: return answer(callbackId, "updateVideoPlayer:fail invalid params")
        val player = options.videoPlayerId?.let { PlayerServiceManager.getPlayerContext(pageCore.host.appId, pageCoreId, it) }
            ?: return answer(callbackId, "updateVideoPlayer:fail no player")
        player.updateOptions(options) { answer(callbackId, "updateVideoPlayer:ok") }
    }

    fun removeVideoPlayer(params: String?, callbackId: String?) {
        val playerId = params?.let { runCatching { JSONObject(it).optString("videoPlayerId") }.getOrNull() }
        if (playerId.isNullOrEmpty()) return answer(callbackId, "removeVideoPlayer:fail no videoPlayerId")
        players.remove(playerId)?.let {
            it.detach()
            removeView(it)
        }
        PlayerServiceManager.destroyPlayerContext(pageCore.host.appId, pageCoreId, playerId)
        answer(callbackId, "removeVideoPlayer:ok")
    }

    /** Passes an operation ({"videoPlayerId", "type", ...}) on to the player. */
    fun operateVideoPlayer(params: String?, callbackId: String?) {
        val json = params?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        val playerId = json.optString("videoPlayerId")
        PlayerServiceManager.getPlayerContext(pageCore.host.appId, pageCoreId, playerId)?.handleMessage(json)
    }

    private fun parse(params: String?): PlayerOptions? =
        params?.let { runCatching { gSon.fromJson(it, PlayerOptions::class.java) }.getOrNull() }

    private fun answer(callbackId: String?, errMsg: String) {
        if (callbackId != null) pageCore.invokeCallback(callbackId, JSONObject().put("errMsg", errMsg).toString())
    }
}
