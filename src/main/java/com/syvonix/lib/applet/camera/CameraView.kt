/*
 * Hosts a camera preview on a SurfaceView and ties the camera's lifecycle to the surface, the
 * window and the page. On surface creation the camera opens with the start parameters, and its
 * ready status reaches the StateCallback. Surface loss and page close pause the camera, and page
 * open resumes it. Attaching registers the camera with the host's CameraManager, and detaching
 * stops and unregisters it, while the navigation listener is removed on detach and added back on
 * the next attach.
 */
package com.syvonix.lib.applet.camera

import android.annotation.SuppressLint
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera3.CameraManager
import com.syvonix.lib.applet.camera3.Preview
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.PageNavigationListener
import com.syvonix.lib.applet.utils.Size

@SuppressLint("ViewConstructor")
class CameraView(private val pageCore: PageCore, startParams: CameraParams) : SurfaceView(pageCore.context), Preview {

    companion object

    private val cameraManager by lazy { CameraManager.getInstance(pageCore.host) }
    /**
     * Created on first use; the tags store the start camera id, webview id and page core id on the
     * controller.
     */
    private val camera by lazy {
        CameraController(context, this@CameraView).apply {
            setTag(R.id.fin_applet_camera_id, startParams.cameraId)
            setTag(R.id.fin_applet_camera_webview_id, startParams.webviewId)
            setTag(R.id.fin_applet_camera_page_core_id, pageCore.pageCoreId)
        }
    }
    private var stateCallback: StateCallback? = null
    private var navigationListenerRemoved = false

    override fun getSize(): Size =
        Size(width, height)

    override fun getSurface(): Surface =
        holder.surface

    // Pauses the camera while the page is hidden and resumes it when the page is shown again
    private val onPageDisplayListener: PageNavigationListener by lazy {
        object : PageNavigationListener {
            override fun onOpen(openType: String) {
                super.onOpen(openType)
                // Only a paused camera is resumed; in any other state, opening the page leaves it
                // alone.
                if (camera.isPaused) {
                    camera.resume()
                }
            }

            override fun onClose(closeType: String) {
                super.onClose(closeType)
                camera.pause()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cameraManager.pushCamera(camera)
        // init already added the listener before the first attach, so the flag keeps it from being
        // added twice.
        if (navigationListenerRemoved) {
            pageCore.addNavigationListener(onPageDisplayListener)
            navigationListenerRemoved = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        pageCore.removeNavigationListener(onPageDisplayListener)
        navigationListenerRemoved = true

        // Detach stops the camera outright, whereas surface loss and page close only pause it.
        camera.stop()

        cameraManager.removeCamera(camera)
    }

    /**
     * Read each time a status is reported, so a callback set later only receives reports from then
     * on.
     */
    fun setStateCallback(callback: StateCallback) {
        stateCallback = callback
    }

    interface StateCallback {
        fun onStatusChanged(camera: Camera2<*>, status: Camera2.CameraStatus)
    }

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                val cameraStatus = Camera2.CameraStatus(startParams.resolutionCompat, startParams.mode, startParams.flash, startParams.frameSize)
                // Opens the camera again on every surface creation with a fresh status; only
                // "front" selects the front camera, and any other position uses the back one.
                camera.open(if (startParams.devicePositionCompat == "front") {
                    camera.cameraIds.facingFront.toInt()
                } else {
                    camera.cameraIds.facingBack.toInt()
                }, cameraStatus, object : Camera2.StatusListener {
                    override fun onStatusReady(status: Camera2.CameraStatus) {
                        stateCallback?.onStatusChanged(camera, status)
                    }
                })
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                camera.pause()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }
        })

        pageCore.addNavigationListener(onPageDisplayListener)
    }

}
