/*
 * Builds and probes location clients from optional plugin classes loaded by name at run time.
 * createLocationClient calls a static factory, and newLocationClient calls the constructor of a
 * different class. Both let reflection exceptions propagate when the class or member is absent.
 * The two checks report availability as a Boolean instead of throwing.
 */
package com.syvonix.lib.applet.api.location

import android.content.Context
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback

// The location plugins are optional, so they are reached by reflection.
fun createLocationClient(
    context: Context,
    supportHighAccuracy: Boolean,
    backgroundLocation: Boolean,
    needContinue: Boolean,
    type: CoordType?,
    callback: LocationCallback
): ILocationClient {
    // invoke with a null receiver calls a static method, and Boolean::class.java is the primitive
    // boolean type, so the target must declare plain boolean parameters.
    return Class.forName("com.syvonix.mop.plugins.maps.location.LocationUtils")
        .getDeclaredMethod(
            "createLocationClient",
            Context::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            CoordType::class.java,
            LocationCallback::class.java
        )
        .invoke(null, context, supportHighAccuracy, backgroundLocation, needContinue, type, callback) as ILocationClient
}

fun newLocationClient(
    context: Context,
    supportHighAccuracy: Boolean,
    backgroundLocation: Boolean,
    needContinue: Boolean,
    type: CoordType?,
    callback: LocationCallback
): ILocationClient {
    return Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
        .getDeclaredConstructor(
            Context::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            CoordType::class.java,
            LocationCallback::class.java
        )
        .newInstance(context, supportHighAccuracy, backgroundLocation, needContinue, type, callback) as ILocationClient
}

/**
 * Only a missing class or method maps to false; an exception thrown inside the plugin method still
 * propagates, wrapped by invoke.
 */
fun hasLocationClientCanUse(context: Context): Boolean {
    return try {
        Class.forName("com.syvonix.mop.plugins.maps.location.LocationUtils")
            .getDeclaredMethod("hasLocationClientCanUse", Context::class.java)
            .invoke(null, context) as Boolean
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: NoSuchMethodException) {
        false
    }
}

fun isLocationClientPresent(): Boolean {
    return try {
        // Checks only that the class used by newLocationClient can be loaded, not the factory
        // class used by createLocationClient.
        Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
