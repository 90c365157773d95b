package com.evtabex.regionhub.method

/**
 * Returns to the Flutter home page. Another name for UserMethodChannel.popUntilFlutterHome, which
 * tells the Dart side on the user channel.
 */
object RegionHubMethod {
    fun popUntilFlutterHome() = UserMethodChannel.popUntilFlutterHome()
}
