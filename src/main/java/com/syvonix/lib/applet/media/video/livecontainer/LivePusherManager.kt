/*
 * Keeps process-wide registries of live pushers and their contexts in a singleton object.
 * createPusher builds a pusher through instantiatePusher, which loads the class the host maps to
 * "live-pusher" by reflection, and stores it under the caller's id. createContext then wraps a
 * pusher with its view and page and files that context under the pusher's native view id.
 * destroyPusher removes the pusher first and then asks it to tear down its view.
 */
package com.syvonix.lib.applet.media.video.livecontainer

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePusherContext
import com.syvonix.lib.applet.page.PageCore

object LivePusherManager {
    /**
     * Insertion-ordered; a second createPusher with the same id overwrites the earlier entry.
     */
    private val pushers = linkedMapOf<String, ILivePusher>()
    private val contexts = linkedMapOf<String, LivePusherContext>()

    fun createPusher(host: Host, livePusherId: String): ILivePusher? {
        val pusher = instantiatePusher(host)
        // A failed instantiation leaves the map untouched and passes null back to the caller.
        if (pusher != null) {
            pushers[livePusherId] = pusher
        }
        return pusher
    }

    fun getContext(livePusherId: String): LivePusherContext? {
        return contexts[livePusherId]
    }

    fun removeContext(livePusherId: String): LivePusherContext? {
        return contexts.remove(livePusherId)
    }

    fun instantiatePusher(host: Host): ILivePusher? {
        return try {
            // Null when the host has no class-name map or no "live-pusher" entry; an unknown class
            // or a throwing no-arg constructor reaches the outer catch and also yields null.
            host.getComponentClassNames()?.get("live-pusher")?.let { className ->
                val clazz = Class.forName(className)
                // Prefer a constructor taking the Host, fall back to the no-arg one
                try {
                    val constructor = clazz.getConstructor(Host::class.java)
                    constructor.newInstance(host) as ILivePusher
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: (clazz.newInstance() as ILivePusher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPusher(livePusherId: String): ILivePusher? {
        return pushers[livePusherId]
    }

    fun destroyPusher(context: Context,
                      livePusherId: String,
                      livePusherView: View) {
        // Unknown ids are ignored; the context map is left as is, and removeContext clears it
        // separately.
        pushers.remove(livePusherId)?.apply {
            onDestroyLivePusher(context, livePusherId, livePusherView)
        }
    }

    fun createContext(host: Host, pusher: ILivePusher?, view: View?, pageCore: PageCore?): LivePusherContext? {
        return if (pusher != null && view != null) {
            val context = LivePusherContext(host, pusher, view, pageCore)
            // Keyed by nativeViewId rather than the id given to createPusher; an existing context
            // for the same native view is replaced.
            contexts[pusher.showNativeViewParams.nativeViewId] = context
            context
        } else {
            return null
        }
    }
}
