/*
 * Keeps process-wide registries of live players and their contexts in a singleton object.
 * createPlayer builds a player through instantiatePlayer, which loads the class the host maps to
 * "live-player" by reflection, and stores it under the caller's id. createContext then wraps a
 * player with its view and page and files that context under the player's native view id.
 * destroyPlayer removes the player first and then asks it to tear down its view.
 */
package com.syvonix.lib.applet.media.video.livecontainer

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePlayerContext
import com.syvonix.lib.applet.page.PageCore

object LivePlayerManager {
    /**
     * Insertion-ordered; a second createPlayer with the same id overwrites the earlier entry.
     */
    private val players = linkedMapOf<String, ILivePlayer>()
    private val contexts = linkedMapOf<String, LivePlayerContext>()

    fun createPlayer(host: Host, livePlayerId: String): ILivePlayer? {
        val player = instantiatePlayer(host)
        // A failed instantiation leaves the map untouched and passes null back to the caller.
        if (player != null) {
            players[livePlayerId] = player
        }
        return player
    }

    fun getContext(livePlayerId: String): LivePlayerContext? {
        return contexts[livePlayerId]
    }

    fun removeContext(livePlayerId: String): LivePlayerContext? {
        return contexts.remove(livePlayerId)
    }

    fun instantiatePlayer(host: Host): ILivePlayer? {
        return try {
            // Null when the host has no class-name map or no "live-player" entry; an unknown class
            // or a throwing no-arg constructor reaches the outer catch and also yields null.
            host.getComponentClassNames()?.get("live-player")?.let { className ->
                val clazz = Class.forName(className)
                // Prefer a constructor taking the Host, fall back to the no-arg one
                try {
                    val constructor = clazz.getConstructor(Host::class.java)
                    constructor.newInstance(host) as ILivePlayer
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: (clazz.newInstance() as ILivePlayer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPlayer(livePlayerId: String): ILivePlayer? {
        return players[livePlayerId]
    }

    fun destroyPlayer(context: Context,
                      livePlayerId: String,
                      livePlayerView: View) {
        // Unknown ids are ignored; the context map is left as is, and removeContext clears it
        // separately.
        players.remove(livePlayerId)?.apply {
            onDestroyLivePlayer(context, livePlayerId, livePlayerView)
        }
    }

    fun createContext(host: Host, player: ILivePlayer?, view: View?, pageCore: PageCore?): LivePlayerContext? {
        return if (player != null && view != null) {
            val context = LivePlayerContext(host, player, view, pageCore)
            // Keyed by nativeViewId rather than the id given to createPlayer; an existing context
            // for the same native view is replaced.
            contexts[player.showNativeViewParams.nativeViewId] = context
            context
        } else {
            return null
        }
    }
}
