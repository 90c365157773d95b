/*
 * Keeps the players of one app id and the single media notification shown for them. getIPlayer
 * creates players on demand, keyed by page and player id. The manager removes itself from the
 * binder when its list empties or its age counter reaches 15. One MediaPlayerProxy at a time owns
 * the notification: showNotify builds it, puts the service in the foreground and subscribes a
 * receiver that forwards play and pause button broadcasts to that player. updateNotify rebuilds
 * the notification from the saved builder, and hideNotify undoes showNotify, so updateNotify does
 * nothing until showNotify has run.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat

import java.util.LinkedList

class AppPlayerManager(
    private val binder: PlayerBinder,
    private val appId: String
) {
    /**
     * ageIncrease and ageDecrease change this counter from outside. Once it reaches 15,
     * ageIncrease releases every player.
     */
    @Volatile
    private var age = 0
    /**
     * The player that owns the notification, or null when none is shown. The receiver,
     * updateNotify and hideNotify all check against it.
     */
    private var showingPlayer: MediaPlayerProxy? = null
    /**
     * Saved by showNotify so updateNotify can rebuild without creating the channel again. It is
     * null after hideNotify.
     */
    private var notifyBuilder: Notification.Builder? = null
    /**
     * Lookups scan this list by pageId and playerId.
     */
    private val players = LinkedList<IPlayer>()
    private val service = binder.service

    private val notificationChannelId = "Media"
    private val notificationChannelName = "Media"

    /**
     * The code is stored under KEY_CODE. The receiver reads it with a default of 0, which matches
     * neither code.
     */
    private val pauseIt = Intent(ACTION_REMOTE_CONTROL).putExtra(
        KEY_CODE,
        CODE_PAUSE
    )
    private val playIt = Intent(ACTION_REMOTE_CONTROL).putExtra(
        KEY_CODE,
        CODE_PLAY
    )

    /**
     * The two intents differ only in extras, which PendingIntent matching ignores. The separate
     * request codes 100 and 101 keep FLAG_UPDATE_CURRENT from overwriting one with the other.
     */
    private val pendingPauseIt = PendingIntent.getBroadcast(
        service,
        100,
        pauseIt,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private val pendingPlayIt = PendingIntent.getBroadcast(
        service,
        101,
        playIt,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private val actionPause = Notification.Action(
        R.drawable.fin_ic_pause,
        "Pause",
        pendingPauseIt
    )

    private val actionPlay =
        Notification.Action(
            R.drawable.fin_ic_play,
            "Play",
            pendingPlayIt
        )

    /**
     * The subscribed flag makes both calls idempotent. Repeated showNotify calls register only
     * once, and unregisterReceiver is never called on a receiver that is not registered, which
     * would throw.
     */
    private val remoteReceiver = object : BroadcastReceiver() {
        private var subscribed = false
        fun subscribeRemoteControl() {
            if (subscribed) return
            // Delivery is limited to senders that hold the permission returned by
            // broadcastPermission.
            service.registerReceiverCompat(
                this,
                IntentFilter(ACTION_REMOTE_CONTROL),
                broadcastPermission(service),
                null
            )
            subscribed = true
        }

        fun unsubscribeRemoteControl() {
            if (!subscribed) return
            service.unregisterReceiver(this)
            subscribed = false
        }

        // showingPlayer is read once into proxy, so a hideNotify during handling cannot null it
        // midway. Broadcasts that arrive while no player is shown are dropped.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            val proxy = showingPlayer
            if (proxy == null || intent == null) return
            when (intent?.action) {
                ACTION_REMOTE_CONTROL -> {
                    Log.v(
                        TAG,
                        "onReceive CODE=" + intent?.getIntExtra(
                            KEY_CODE,
                            0
                        )
                    )
                    when (intent?.getIntExtra(
                        KEY_CODE,
                        0
                    )) {
                        CODE_PLAY -> {
                            // A player in state 6 is restarted. A player in any other state gets
                            // start.
                            if (proxy.state == 6) {
                                proxy.restart()
                            } else {
                                proxy.start()
                            }
                        }
                        CODE_PAUSE -> {
                            proxy.pause()
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * One RemoteViews is reused across show and update. Its title, cover and button are changed in
     * place and then built into a new notification each time.
     */
    private val remoteControlView: RemoteViews =
        RemoteViews(service.packageName, R.layout.fin_applet_video_notification)

    /**
     * State 4 sets the pause icon and the pause intent. States 3, 5, 6 and 7 set the play icon and
     * intent. Any other state leaves the button as it was.
     */
    private fun updateRemoteControlView(player: MediaPlayerProxy) {
        when (player.state) {
            4 -> {
                remoteControlView.setImageViewResource(
                    R.id.fin_applet_video_action_btn,
                    R.drawable.fin_ic_pause
                )
                remoteControlView.setOnClickPendingIntent(
                    R.id.fin_applet_video_action_btn,
                    pendingPauseIt
                )
            }
            3, 5, 6, 7 -> {
                remoteControlView.setImageViewResource(
                    R.id.fin_applet_video_action_btn,
                    R.drawable.fin_ic_play
                )
                remoteControlView.setOnClickPendingIntent(
                    R.id.fin_applet_video_action_btn,
                    pendingPlayIt
                )
            }
        }
    }

    /**
     * For example, 15 calls with no ageDecrease in between reach 15 and trigger the release.
     */
    fun ageIncrease() {
        age++
        if (age >= 15) {
            // Iterating over a copy keeps the loop safe if release changes players.
            val playersCopy = ArrayList(players)
            playersCopy.forEach {
                it.release()
            }
            players.clear()
            // After this, the binder's next getPlayer for this appId creates a fresh manager.
            binder.releaseAppPlayerManager(appId)
        }
    }

    fun ageDecrease() {
        age--
    }

    val context: Context
        get() = service

    /**
     * The same pageId and playerId pair always returns the same instance until it is removed.
     */
    fun getIPlayer(pageId: Int, playerId: String): IPlayer {
        var player: IPlayer? = players.firstOrNull {
            it.pageId == pageId && it.playerId == playerId
        }
        if (player == null) {
            player = MediaPlayerProxy(pageId, playerId, this)
            players += player
        }
        return player
    }

    /**
     * Removing the last player drops this manager from the binder.
     */
    fun removeIPlayer(player: IPlayer) {
        players.remove(player)
        if (players.isEmpty()) {
            binder.releaseAppPlayerManager(appId)
        }
    }

    /**
     * Calling this again switches ownership to the new player. The application icon is both the
     * small icon and the fallback cover when coverBmp is null.
     */
    fun showNotify(player: MediaPlayerProxy, title: String?, coverBmp: Bitmap?) {
        showingPlayer = player
        val smallIcon = service.packageManager.getApplicationInfo(
            service.packageName,
            0
        ).icon
        val mTitle = title ?: "No title"
        val cover = coverBmp ?: BitmapFactory.decodeResource(service.resources, smallIcon)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Notification.Builder(service, notificationChannelId)
        } else {
            Notification.Builder(service)
        }
        builder.setSmallIcon(smallIcon)
        remoteControlView.setTextViewText(R.id.fin_applet_video_title, mTitle)
        remoteControlView.setImageViewBitmap(R.id.fin_applet_video_cover, cover)
        updateRemoteControlView(player)
        builder.setStyle(Notification.DecoratedCustomViewStyle())
        builder.setCustomContentView(remoteControlView)
        notifyBuilder = builder
        val notification = builder.build()
        // The notification id comes from appId, so updateNotify replaces this notification instead
        // of adding another.
        service.startForeground(appId.hashCode(), notification)
        remoteReceiver.subscribeRemoteControl()
    }

    fun isPlayerShowing(iPlayer:IPlayer):Boolean{
        return showingPlayer?.equals(iPlayer) ?: false
    }

    fun updateNotify(player: MediaPlayerProxy) {
        // Updates from players that do not own the notification are ignored.
        if (player != showingPlayer) return
        notifyBuilder?.let { builder ->
            updateRemoteControlView(player)
            builder.setCustomContentView(remoteControlView)
            builder.setStyle(Notification.DecoratedCustomViewStyle())
            val notification = builder.build()
            service.startForeground(appId.hashCode(), notification)
        }
    }

    fun hideNotify(player: MediaPlayerProxy) {
        if (player != showingPlayer) return
        // Passing true also removes the notification.
        service.stopForeground(true)
        remoteReceiver.unsubscribeRemoteControl()
        notifyBuilder = null
        showingPlayer = null
    }

    companion object {
        private const val TAG = "AppPlayerManager"
        private const val ACTION_REMOTE_CONTROL = "com.syvonix.lib.applet.media.video.remote.ACTION_REMOTE_CONTROL"
        private const val KEY_CODE = ACTION_REMOTE_CONTROL
        private const val CODE_PAUSE = 1
        private const val CODE_PLAY = 2
    }
}
