/*
 * Keeps one binding to the player service and a cache of player contexts keyed by app, page and
 * player id. Callers ask for a context through createPlayerContext. If the service is not bound
 * yet, the request waits in onConnectedTasks while bindService binds and starts the service, and
 * the connection callback runs the queued tasks in order and empties the queue. An empty Wrapper
 * is stored at once, so later calls for the same key join the queue instead of binding again. When
 * the service binder dies, the binder and the cached players are cleared on the main thread.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.ImageLoader
import com.syvonix.lib.applet.media.video.PlayerInterface
import com.syvonix.lib.applet.media.video.context.PlayerContext
import com.syvonix.lib.applet.modules.ext.copyForEach
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.StorageUtil
import java.util.LinkedList

object PlayerServiceManager {

    private const val TAG = "PlayerServiceManager"

    /**
     * Registered on the service binder in onServiceConnected.
     */
    private class PlayerServiceManagerDeathRecipient : IBinder.DeathRecipient {
        override fun binderDied() {
            FLog.w(TAG, "binderDied")
            // Called on a binder thread; the state is cleared on the main thread, where it is used
            Handler(Looper.getMainLooper()).post {
                // A new connection may have been made before this post ran; in that case the fresh
                // binder and players are kept.
                if (isReady()) return@post
                playerBinder?.asBinder()?.unlinkToDeath(this, 0)
                playerBinder = null
                // Players are dropped, not released, and the wrappers stay in the cache. The next
                // createPlayerContext for a key sees no player and no bind in progress, so it
                // replaces the wrapper and obtains a new player.
                playerCache.values.forEach {
                    it.player = null
                }
            }
        }
    }

    /**
     * Data class equality over all three fields lets this serve as the cache key.
     */
    data class Key(
        val appId: String,
        val pageId: Int,
        val playerId: String
    )

    /**
     * player is null while the player is still being created or after the service binder died.
     */
    data class Wrapper(
        var player: PlayerContext? = null
    ) {
        fun release() {
            player?.release()
            player = null
        }
    }

    private var playerBinder: PlayerInterface? = null

    private val deathRecipient: IBinder.DeathRecipient = PlayerServiceManagerDeathRecipient()

    // Tasks waiting for the player service to connect; non-empty while a bind is in progress
    private val onConnectedTasks = LinkedList<Runnable>()

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            val binder = PlayerInterface.Stub.asInterface(iBinder)
            try {
                // A failure to link is only logged, and the binder is still used.
                binder.asBinder().linkToDeath(deathRecipient, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerBinder = binder
            // Tasks run in the order they were queued, so a creation task sets its player before
            // later lookup or destroy tasks for the same key run.
            onConnectedTasks.copyForEach {
                it.run()
            }
            // Emptying the queue ends isConnecting.
            onConnectedTasks.clear()
        }

        // A disconnect changes no state; readiness is read from isBinderAlive instead.
        override fun onServiceDisconnected(componentName: ComponentName?) = Unit
    }

    private val playerCache = HashMap<Key, Wrapper>()

    fun isReady(): Boolean {
        return playerBinder?.asBinder()?.isBinderAlive == true
    }

    private fun isConnecting(): Boolean {
        return onConnectedTasks.isNotEmpty()
    }

    private fun bindService(context: Context, onReady: (PlayerInterface) -> Unit) {
        if (isReady()) {
            onReady(playerBinder!!)
        } else if (isConnecting()) {
            onConnectedTasks.add(Runnable { onReady(playerBinder!!) })
        } else {
            try {
                // A context that is not an Activity returns without binding, and onReady is never
                // called.
                val activity = (context as? Activity) ?: return
                val clazz = PlayerService.getCurrentProcessService(activity)
                val intent = Intent(activity.applicationContext, clazz)
                activity.applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                // The connection callback is delivered later on the main thread, so this task is
                // already queued when it runs. Queuing it also marks the bind as in progress.
                onConnectedTasks.add(Runnable { onReady(playerBinder!!) })
                activity.applicationContext.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.w(TAG, "bindService error:$e")
            }
        }
    }

    private fun obtainPlayer(
        host: Host,
        pageId: Int,
        playerId: String,
        onGet: (IPlayer) -> Unit
    ) {
        val activity = host.activity
        bindService(activity) {
            // The service returns the player for this app, page and player id, which gets an image
            // loader at the StorageUtil path before it is handed on.
            val player = it.getPlayer(host.appId, pageId, playerId)
            val imageLoaderPath = StorageUtil.getImageLoaderPath(activity)
            player.setup(ImageLoader(imageLoaderPath))
            onGet(player)
        }
    }

    fun createPlayerContext(
        host: Host,
        pageId: Int,
        playerId: String,
        playerIdHash: String? = null,
        cached: PlayerContext? = null,
        onGet: (PlayerContext) -> Unit
    ) {
        val key = Key(host.appId, pageId, playerId)
        val existing = playerCache[key]
        // Example: two calls for the same key are made before the service connects. The first
        // finds nothing, stores an empty Wrapper and queues the bind task. The second finds that
        // wrapper with no player while connecting and queues a lookup, which runs after the first
        // task has set the player.
        if (existing != null && (existing.player != null || isConnecting())) {
            val current = existing.player
            if (current != null) {
                onGet(current)
            } else {
                onConnectedTasks.add(Runnable { playerCache[key]?.player?.let(onGet) })
            }
        } else {
            // The empty wrapper marks the key as pending.
            playerCache[key] = Wrapper()
            // Reuse needs a fullscreen cached context whose playerIdHash equals the given one; a
            // null playerIdHash matches only a null hash.
            if (cached != null && cached.isFullscreen &&
                playerIdHash == cached.playerIdHash
            ) {
                // Move the fullscreen player over to the new key instead of creating a new one
                playerCache[key]?.player = cached
                // Dropping the old key's entry means that destroying the old page finds no wrapper
                // and leaves the moved player alone.
                playerCache.remove(Key(host.appId, cached.getPageId(), cached.playerId))
                cached.detachVideoPlayer()
                cached.cachedPageId = pageId
                cached.cachedPlayerId = playerId
                cached.floating = true
                onGet(cached)
            } else {
                obtainPlayer(host, pageId, playerId) {
                    val playerContext = PlayerContext(
                        host,
                        it
                    )
                    playerCache[key]?.player = playerContext
                    onGet(playerContext)
                }
            }
        }
    }

    fun destroyPlayerContext(appId: String, pageId: Int, playerId: String) {
        val key = Key(appId, pageId, playerId)
        val wrapper = playerCache[key]
        if (wrapper != null) {
            if (wrapper.player == null && isConnecting()) {
                // Player is still being created; release it once the service has connected
                onConnectedTasks.add(
                    Runnable {
                        wrapper.release()
                        playerCache.remove(key)
                    }
                )
            } else {
                // The player is released at once when it exists or no bind is pending; a wrapper
                // left empty by a dead binder is simply removed.
                wrapper.release()
                playerCache.remove(key)
            }
        }
    }

    fun getPlayerContext(appId: String, pageId: Int, playerId: String): PlayerContext? {
        val key = Key(appId, pageId, playerId)
        return playerCache[key]?.player
    }

    fun obtainPlayerContext(
        appId: String,
        pageId: Int,
        playerId: String,
        onGet: PlayerContext.() -> Unit
    ) {
        val key = Key(appId, pageId, playerId)
        val wrapper = playerCache[key]
        if (wrapper == null) {
            FLog.d(TAG, "You need call createPlayerContext before obtainPlayerContext")
            return
        }

        // This uses the same deferral as destroyPlayerContext; if the context is still missing
        // when the task runs, onGet is not called.
        if (wrapper.player == null && isConnecting()) {
            onConnectedTasks.add(
                Runnable {
                    getPlayerContext(
                        appId, pageId, playerId
                    )?.let {
                        onGet(it)
                    }
                }
            )
        } else {
            getPlayerContext(
                appId, pageId, playerId
            )?.let(onGet)
        }
    }
}
