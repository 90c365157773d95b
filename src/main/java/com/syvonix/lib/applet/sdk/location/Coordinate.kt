package com.syvonix.lib.applet.sdk.location

data class Coordinate(val latitude: Double, val longitude: Double)
