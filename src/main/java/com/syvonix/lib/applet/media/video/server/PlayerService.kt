package com.syvonix.lib.applet.media.video.server

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** The service that keeps the applets' video players, so playback can go on in the background. */
open class PlayerService : Service() {

    private val binder by lazy { PlayerBinder(this) }

    override fun onBind(intent: Intent?): IBinder = binder

    companion object {
        /** The player service of the calling process. */
        @JvmStatic
        fun getCurrentProcessService(context: Context): Class<out PlayerService> = PlayerService::class.java
    }
}
