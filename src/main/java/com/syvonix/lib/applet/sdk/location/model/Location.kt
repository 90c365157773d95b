package com.syvonix.lib.applet.sdk.location.model

/** One location as an applet receives it; [coordType] is "wgs84" or "gcj02". */
data class Location(
    val coordType: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val altitude: Double,
    val speed: Float,
    val verticalAccuracy: Double,
    val horizontalAccuracy: Double
)
