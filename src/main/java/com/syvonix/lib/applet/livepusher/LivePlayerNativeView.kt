/*
 * Connects a live player implementation supplied by the host to the native view lifecycle, in the
 * same way as the camera view. onCreateView instantiates the class named under "live-player" and
 * asks it for a view and an event handler. onInvokeNativeViewTask forwards named player tasks to
 * that handler, and update and destroy calls pass through to the player. Player callbacks are
 * relayed as events on the channel given at creation. Player and handler are fields shared by all
 * later calls, so nothing acts before onCreateView has run.
 */
package com.syvonix.lib.applet.livepusher

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePlayerNativeView(private val host: Host) : INativeView {

    /**
     * Replaced only when the host map names a class; otherwise a player from an earlier
     * onCreateView stays in use.
     */
    private var player: ILivePlayer? = null
    /**
     * Holds the handler of the most recently created view, and onInvokeNativeViewTask uses it
     * whichever nativeView it receives.
     */
    private var eventHandler: ILivePlayer.EventHandler? = null

    /**
     * Relays each player callback as a channel event, and entering or leaving picture-in-picture
     * sends an empty map.
     */
    class LivePlayerCallback(private val channel: INativeView.EventChannel) : ILivePlayer.Callback {
        override fun onAudioVolumeNotify(params: Map<String, Any?>) {
            channel.send("live_player_audiovolumenotify", params)
        }

        override fun onEnterPictureInPicture() {
            channel.send("live_player_enterpictureinpicture", mapOf<String, Any?>())
        }

        override fun onFullScreenChange(params: Map<String, Any?>) {
            channel.send("live_player_fullscreenchange", params)
        }

        override fun onLeavePictureInPicture() {
            channel.send("live_player_leavepictureinpicture", mapOf<String, Any?>())
        }

        override fun onNetStatus(params: Map<String, Any?>) {
            channel.send("live_player_netstatus", params)
        }

        override fun onObjectFit(params: Map<String, Any?>) {
            channel.send("live_player_objectfit", params)
        }

        override fun onStateChange(params: Map<String, Any?>) {
            channel.send("live_player_statechange", params)
        }
    }

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        host.getNativeViewClassNames()?.get("live-player")?.let {
            val clazz = Class.forName(it)
            // Prefer a constructor taking the host, fall back to the no-arg one
            var player: ILivePlayer? = try {
                val constructor = clazz.getConstructor(Host::class.java)
                constructor.newInstance(host) as ILivePlayer
            } catch (ignored: Exception) {
                null
            }
            if (player == null) {
                // Exceptions from this no-arg path are not caught and propagate out of
                // onCreateView.
                player = clazz.newInstance() as ILivePlayer
            }
            this.player = player
        }
        player?.let {
            // Params go through a JSON round trip into LivePlayerParams, and a null view from the
            // player skips to the blank-view fallback.
            it.onCreateLivePlayer(
                context,
                gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java),
                params,
                LivePlayerCallback(eventChannel)
            )?.let { view ->
                eventHandler = player?.onCreateEventHandler(context, params.nativeViewId, view)
                // The handler is built on the player's own view before that view is returned.
                return view
            }
        }
        // Fallback: an empty View is shown, and with no player the handler stays null, so every
        // task below is dropped.
        View(context).let {
            eventHandler = player?.onCreateEventHandler(
                context,
                params.nativeViewId,
                it
            )
            return it
        }
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        // Teardown is delegated only, so the player and handler fields remain set afterwards.
        player?.onDestroyLivePlayer(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(
        context: Context, invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Names are matched exactly and case-sensitively, so spellings such as "liveplayerPause"
        // and "livePlayerPlay" must arrive as written, and an unmatched name never invokes
        // callback.
        when (invokeNativeViewTaskParams.eventName) {
            "livePlayerExitPictureInPicture" -> {
                eventHandler?.livePlayerExitPictureInPicture(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerPause" -> {
                eventHandler?.liveplayerPause(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerSnapshot" -> {
                eventHandler?.liveplayerSnapshot(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerStop" -> {
                eventHandler?.liveplayerStop(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerExitFullScreen" -> {
                eventHandler?.livePlayerExitFullScreen(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerResume" -> {
                eventHandler?.liveplayerResume(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerMute" -> {
                eventHandler?.livePlayerMute(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerPlay" -> {
                eventHandler?.livePlayerPlay(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerRequestFullScreen" -> {
                eventHandler?.liveplayerRequestFullScreen(invokeNativeViewTaskParams.data, callback)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        player?.let {
            it.onUpdateLivePlayer(
                context,
                if (params.params.isNullOrEmpty()) {
                    null
                } else {
                    gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java)
                },
                params,
                view
            )
        }
    }

}
