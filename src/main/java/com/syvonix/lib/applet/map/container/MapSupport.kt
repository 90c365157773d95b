package com.syvonix.lib.applet.map.container

/**
 * Whether applets can show maps: the map component and its controller widget draw with the map
 * SDK the app carries, so both are supported when that SDK is on the class path.
 */
object MapSupport {

    private val sdkPresent: Boolean by lazy {
        try {
            Class.forName("com.amap.api.maps.MapView")
            true
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isMapSupported(): Boolean = sdkPresent

    @JvmStatic
    fun isMapControllerSupported(): Boolean = sdkPresent
}
