/*
 * Connects a camera implementation supplied by the host to the native view lifecycle. onCreateView
 * loads that implementation by reflection and builds its view and event handler.
 * onInvokeNativeViewTask forwards named tasks to the handler, and onUpdateView and onDestroyView
 * pass updates and teardown through. Camera callbacks are relayed as named events on the channel
 * given at creation. Camera and handler are fields, so tasks, updates and teardown do nothing
 * until onCreateView has set them.
 */
package com.syvonix.lib.applet.livepusher

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.interfaces.ICamera
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class CameraNativeView(
    private val host: Host
) : INativeView {

    /**
     * Set only when the host map has a "camera" entry, so a later onCreateView without that entry
     * keeps the earlier instance.
     */
    private var camera: ICamera? = null
    /**
     * One handler per instance, replaced by each onCreateView, so tasks always reach the handler
     * of the most recently created view.
     */
    private var eventHandler: ICamera.EventHandler? = null

    /**
     * Relays each camera callback as a channel event, and onError and onStop carry an empty map.
     */
    class CameraCallback(private val channel: INativeView.EventChannel) : ICamera.Callback {
        override fun onError() {
            channel.send("camera_error", mapOf<String, Any?>())
        }

        override fun onInitDone(params: Map<String, Any?>) {
            channel.send("camera_initdone", params)
        }

        override fun onScanCode(params: Map<String, Any?>) {
            channel.send("camera_scancode", params)
        }

        override fun onStop() {
            channel.send("camera_stop", mapOf<String, Any?>())
        }
    }

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        // The host may register a custom camera implementation by class name
        host.getNativeViewClassNames()?.get("camera")?.let {
            // Needs a public no-arg constructor; a missing class or constructor, or a class that
            // is not an ICamera, throws out of onCreateView.
            camera = Class.forName(it).newInstance() as ICamera
        }
        camera?.let {
            // The untyped params are serialised to JSON and parsed back to get a typed
            // CameraParams, and a null view from onCreateCamera drops to the blank-view fallback
            // below.
            it.onCreateCamera(
                context,
                gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java),
                params,
                CameraCallback(eventChannel)
            )?.let { camera ->
                eventHandler = it.onCreateEventHandler(
                    context,
                    params.nativeViewId,
                    camera
                )
                return camera
            }
        }
        // Fallback when there is no camera or it built no view: an empty View is returned, and the
        // handler stays null unless a camera exists.
        View(context).let {
            eventHandler = camera?.onCreateEventHandler(
                context,
                params.nativeViewId,
                it
            )
            return it
        }
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        // Fields are not cleared, so the camera and handler stay in place after teardown.
        camera?.onDestroyCamera(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(
        context: Context, invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // When the name is not listed or eventHandler is null, callback is never invoked.
        when (invokeNativeViewTaskParams.eventName) {
            "setCameraZoom" -> {
                eventHandler?.setCameraZoom(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStart" -> {
                eventHandler?.cameraFrameListenerStart(invokeNativeViewTaskParams.data, callback)
            }
            "takeCameraPhoto" -> {
                eventHandler?.takeCameraPhoto(invokeNativeViewTaskParams.data, callback)
            }
            "startCameraRecord" -> {
                eventHandler?.startCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStop" -> {
                eventHandler?.cameraFrameListenerStop(invokeNativeViewTaskParams.data, callback)
            }
            "stopCameraRecord" -> {
                eventHandler?.stopCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        camera?.let {
            it.onUpdateCamera(
                context,
                if (params.params.isNullOrEmpty()) {
                    null
                } else {
                    gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java)
                },
                params,
                view
            )
        }
    }

}
