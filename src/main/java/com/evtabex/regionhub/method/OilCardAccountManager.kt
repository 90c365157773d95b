package com.evtabex.regionhub.method

/**
 * Asks Flutter to refresh the oil card account status. Another name for
 * UserMethodChannel.refreshOilCardAccountStatus, which tells the Dart side on the user channel.
 */
object OilCardAccountManager {
    fun refreshOilCardAccountStatus() = UserMethodChannel.refreshOilCardAccountStatus()
}
