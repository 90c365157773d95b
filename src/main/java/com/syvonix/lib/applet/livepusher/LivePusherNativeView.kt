/*
 * Connects a live-pusher native view to an ILivePusher implementation whose class name the host
 * supplies. onCreateView creates that class by reflection and converts the show params into
 * LivePusherParams through a JSON round trip. It then builds the view and forwards each pusher
 * callback as a named event on the event channel. The event handler made for that view carries the
 * tasks that onInvokeNativeViewTask routes by name, while update and destroy go straight to the
 * pusher. onCreateView has to run first: until a pusher exists, update, destroy and task calls do
 * nothing.
 */
package com.syvonix.lib.applet.livepusher

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

/**
 * Keeps the pusher and its event handler between the create, update, task and destroy calls that
 * the native view host makes.
 */
internal class LivePusherNativeView(
    private val host: Host
) : INativeView {
    /**
     * Stays null when the host has no class name under "live-pusher", and then every later call
     * here is skipped.
     */
    private var livePusher: ILivePusher? = null
    /**
     * Reassigned on every onCreateView, and set to null there when no pusher exists.
     */
    private var eventHandler: ILivePusher.EventHandler? = null

    override fun onCreateView(context: Context, params: ShowNativeViewParams, eventChannel: INativeView.EventChannel): View {
        // A null map or a missing key skips creation, but a class name that cannot be resolved
        // makes Class.forName throw out of this method.
        host.getComponentClassNames()?.get("live-pusher")?.let {
            val clazz = Class.forName(it)
            // Prefer a constructor taking the Host, fall back to the no-arg one
            livePusher = try {
                // Any exception from the constructor lookup, the call or the cast becomes null, so
                // the elvis falls back to the no-arg constructor, whose failures are not caught.
                clazz.getConstructor(Host::class.java).newInstance(host) as ILivePusher
            } catch (e: Exception) {
                null
            } ?: clazz.newInstance() as ILivePusher
        }
        livePusher?.let {
            val data = params.params
            // Serialising the untyped params map and parsing it back gives a typed
            // LivePusherParams, and the full ShowNativeViewParams is passed along as well.
            val view = it.onCreateLivePusher(context, gSon.fromJson(gSon.toJson(data), LivePusherParams::class.java), params, object : ILivePusher.Callback {
                override fun onError(params: Map<String, Any?>) {
                    eventChannel.send("live_pusher_error", params)
                }

                override fun onStateChange(params: Map<String, Any?>) {
                    eventChannel.send("live_pusher_statechange", params)
                }

                override fun onNetStatus(params: Map<String, Any?>) {
                    eventChannel.send("live_pusher_netstatus", params)
                }

                override fun onAudioVolumeNotify(params: Map<String, Any?>) {
                    eventChannel.send("live_pusher_audiovolumenotify", params)
                }

                // BGM start and complete have no payload, so an empty map is sent to match the
                // channel's signature.
                override fun onBgmStart() {
                    eventChannel.send("live_pusher_bgmstart", mapOf<String, Any?>())
                }

                override fun onBgmProgress(params: Map<String, Any?>) {
                    eventChannel.send("live_pusher_bgmprogress", params)
                }

                override fun onBgmComplete() {
                    eventChannel.send("live_pusher_bgmcomplete", mapOf<String, Any?>())
                }

            })
            // A null view from the pusher falls through to the blank placeholder below, and the
            // handler is bound to that placeholder instead.
            if (view != null) {
                eventHandler = livePusher?.onCreateEventHandler(context, params.nativeViewId, view)
                return view
            }
        }
        // Reached with no pusher or with a null pusher view; with no pusher, eventHandler is set
        // to null.
        val view = View(context)
        eventHandler = livePusher?.onCreateEventHandler(context, params.nativeViewId, view)
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        livePusher?.onDestroyLivePusher(context, nativeViewId, view)
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        // Null or empty params, such as an empty map, pass null rather than an empty
        // LivePusherParams, so the pusher can tell that nothing changed.
        livePusher?.onUpdateLivePusher(context, if (params.params.isNullOrEmpty()) null else gSon.fromJson(gSon.toJson(params.params), LivePusherParams::class.java), params, view)
    }

    override fun onInvokeNativeViewTask(context: Context, invokeNativeViewTaskParams: InvokeNativeViewTaskParams, nativeView: View, callback: INativeView.ICallback) {
        // Each known task name is forwarded with its data and callback unchanged; an unknown name
        // matches no branch, so the callback is never called.
        when (invokeNativeViewTaskParams.eventName) {
            "livePusherStart" -> {
                eventHandler?.livePusherStart(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStop" -> {
                eventHandler?.livePusherStop(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStartPreview" -> {
                eventHandler?.livePusherStartPreview(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStopPreview" -> {
                eventHandler?.livePusherStopPreview(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPause" -> {
                eventHandler?.livePusherPause(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherResume" -> {
                eventHandler?.livePusherResume(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherToggleTorch" -> {
                eventHandler?.livePusherToggleTorch(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSwitchCamera" -> {
                eventHandler?.livePusherSwitchCamera(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSnapshot" -> {
                eventHandler?.livePusherSnapshot(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPlayBGM" -> {
                eventHandler?.livePusherPlayBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherStopBGM" -> {
                eventHandler?.livePusherStopBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherPauseBGM" -> {
                eventHandler?.livePusherPauseBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherResumeBGM" -> {
                eventHandler?.livePusherResumeBGM(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSetBGMVolume" -> {
                eventHandler?.livePusherSetBGMVolume(invokeNativeViewTaskParams.data, callback)
            }
            "livePusherSetMICVolume" -> {
                eventHandler?.livePusherSetMICVolume(invokeNativeViewTaskParams.data, callback)
            }
        }
    }
}
