/*
 * Hands out players to remote callers through the AIDL stub, keeping one AppPlayerManager per app
 * id. Managers are created lazily under the lock and remove themselves through
 * releaseAppPlayerManager.
 */
package com.syvonix.lib.applet.media.video.server

import android.os.IBinder

import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.PlayerInterface

class PlayerBinder(val service: PlayerService) : PlayerInterface.Stub() {
    private val appPlayerManagerMap = HashMap<String, AppPlayerManager>()
    private val deathRecipient = IBinder.DeathRecipient { }

    companion object {
        private const val TAG = "PlayerBinder"
        /**
         * 15,000 milliseconds.
         */
        const val AGE_CHANGE_PERIOD = 15 * 1000L
    }

    init {
        linkToDeath(deathRecipient, 0)
    }

    override fun getPlayer(appId: String, pageId: Int, playerId: String): IPlayer {
        return obtainAppPlayerManager(appId).getIPlayer(pageId, playerId)
    }

    /**
     * Synchronized so that concurrent binder calls for the same appId get the same manager.
     */
    @Synchronized
    private fun obtainAppPlayerManager(appId: String): AppPlayerManager {
        var appPlayerManager = appPlayerManagerMap[appId]
        if (appPlayerManager == null) {
            appPlayerManager = AppPlayerManager(this, appId)
            appPlayerManagerMap[appId] = appPlayerManager
        }
        return appPlayerManager
    }

    @Synchronized
    private fun ageIncrease() {
        // A manager's ageIncrease can call releaseAppPlayerManager, which removes it from the map.
        // Iterating over a copy avoids changing the map mid-loop.
        HashMap(appPlayerManagerMap).forEach { (_, manager) ->
            manager.ageIncrease()
        }
    }

    fun releaseAppPlayerManager(appId: String) {
        appPlayerManagerMap -= appId
    }
}
