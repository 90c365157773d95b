package com.syvonix.lib.applet.media.video

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.media.video.context.PlayerContext

/** Which way a video stands, and so which screen orientation shows it whole. */
object VideoOrientationUtils {

    @JvmStatic
    fun isLandscape(width: Int, height: Int): Boolean = width > height

    @JvmStatic
    fun isPortraitVideo(player: PlayerContext): Boolean = player.getVideoHeight() > player.getVideoWidth()

    /** Landscape for a wide video, else portrait. */
    @JvmStatic
    fun orientationOf(player: PlayerContext): Int =
        if (isLandscape(player.getVideoWidth(), player.getVideoHeight())) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** Whether the player has come at least to [minState] (3 prepared, 4 playing) and not failed. */
    @JvmStatic
    fun isAvailable(player: PlayerContext, minState: Int): Boolean = player.getState() >= minState
}
