/*
 * Starts one-shot location requests for a host and tells an AppHost while location is in use. Each
 * startClient wraps the caller's callback, so on a result or failure the client leaves the active
 * list and the usage notice is cancelled. destroy stops every pending client.
 */
package com.syvonix.mop.plugins.modules.location

import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

class LocationClientManager(private val host: Host) {
    private val locationClients: MutableList<LocationClient> by lazy {
        ArrayList<LocationClient>()
    }

    /**
     * The same id is passed to notifyUsingLocation and cancelUsing, so both calls refer to this
     * manager.
     */
    private val ownerId = hashCode()

    private fun notifyUsingLocation() {
        if (host is AppHost) {
            host.notifyUsingLocation(ownerId)
        }
    }

    private fun cancelUsing() {
        if (host is AppHost) {
            host.cancelUsing(ownerId)
        }
    }

    fun startClient(highAccuracy: Boolean, coordType: CoordType, callback: LocationCallback) {
        // 用于给callback增加成功/失败回调后需要做的事情
        var client: LocationClient? = null
        val wrapper = object : LocationCallback {
            override fun onFailure(failure: String?) {
                locationClients.remove(client)
                callback.onFailure(failure)
                cancelUsing()
            }

            override fun onStartLocation() {
                callback.onStartLocation()
                notifyUsingLocation()
            }

            override fun onLocationResult(location: Location) {
                locationClients.remove(client)
                callback.onLocationResult(location)
                cancelUsing()
            }
        }
        // Always a single foreground update tied to the host activity.
        client = LocationClient(host.activity, true, false, highAccuracy, coordType, wrapper)
        locationClients.add(client)
        client.startLocation()
    }

    fun destroy() {
        locationClients.forEach{
            it.destroy()
        }
        locationClients.clear()
        cancelUsing()
    }

}
