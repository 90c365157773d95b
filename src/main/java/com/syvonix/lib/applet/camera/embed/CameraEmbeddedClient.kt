/*
 * Hosts a native camera preview inside a page's embedded widget and drives it from the widget's
 * lifecycle. The widget's geometry from onRectChanged and its surface from onSurfaceCreated both
 * feed requestCameraAuth. That method goes on only once both are present, and it runs its request
 * at most once. It first asks for the applet camera scope, then the Android CAMERA permission, and
 * then either starts the camera or sends a failure event to the page. Page open and close events
 * resume and pause the preview, and onDestroy stops the camera and removes it from the host's
 * shared CameraManager only if it was started.
 */
package com.syvonix.lib.applet.camera.embed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.camera3.CameraManager
import com.syvonix.lib.applet.camera3.Preview
import com.syvonix.lib.applet.camera.Camera2
import com.syvonix.lib.applet.camera.CameraController
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.PageNavigationListener
import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.Size
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

/**
 * Acts as its own Preview, so the controller reads the view id, size and surface back from this
 * client.
 */
internal class CameraEmbeddedClient(
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
) : AbsEmbeddedWidgetClient(pageCore, params, widget),
        Preview {

    private val cameraManager by lazy { CameraManager.getInstance(pageCore.getHost()) }
    /**
     * Parsed from the JSON stored under the "data" key, on first use.
     */
    private val cameraParams by lazy { gSon.fromJson(params["data"], CameraParams::class.java) }
    private val context: Context get() = pageCore.context
    /**
     * Built on first use; the page-side camera id, webview id and page core id are stored on the
     * controller as tags.
     */
    private val camera by lazy {
        CameraController(context, this).apply {
            setTag(R.id.fin_applet_camera_id, cameraParams.cameraId)
            setTag(R.id.fin_applet_camera_webview_id, cameraParams.webviewId)
            setTag(R.id.fin_applet_camera_page_core_id, pageCore.pageCoreId)
        }
    }

    /**
     * Size the preview uses, in pixels; once started, it changes only when the width or height
     * changes, so a plain move keeps it.
     */
    private val size = Rect()
    /**
     * Latest widget rect converted to pixels; it is overwritten on every non-null rect change.
     */
    private val rect = Rect()
    private var surface: Surface? = null
    /**
     * Set before the auth flow is posted, so repeated rect or surface callbacks cannot start a
     * second scope request; it is never cleared, so this client does not ask again after a denial.
     */
    private var requested = false
    /**
     * True once startCamera has pushed and opened the controller; it gates resizing and the
     * cleanup in onDestroy.
     */
    private var started = false

    private val onPageCoreDisplayListener by lazy {
        object : PageNavigationListener {
            override fun onClose(closeType: String) {
                super.onClose(closeType)
                camera.pause()
            }

            override fun onOpen(openType: String) {
                super.onOpen(openType)
                // Only a paused camera is resumed, for example one paused by onClose or by a hide
                // request.
                if (camera.isPaused) {
                    camera.resume()
                }
            }

        }
    }

    init {
        pageCore.addOnDisplayListener(onPageCoreDisplayListener)
    }

    override fun getViewId(): String = "${camera.id}"

    override fun getSize(): Size = Size(size.width(), size.height())

    /**
     * Throws if read before a non-null surface has arrived; the camera is only started after that.
     */
    override fun getSurface(): Surface = surface!!

    override fun onDestroy() {
        super.onDestroy()
        pageCore.removeOnDisplayListener(onPageCoreDisplayListener)
        // Only a started camera was pushed to the manager, so only then is it stopped and removed.
        if (started) {
            camera.stop()
            cameraManager.removeCamera(camera)
        }
    }

    override fun onRectChanged(rect: Rect?) {
        super.onRectChanged(rect)
        rect ?: return
        this.rect.set(
                rect.left.dpToPixels(context),
                rect.top.dpToPixels(context),
                rect.right.dpToPixels(context),
                rect.bottom.dpToPixels(context)
        )
        // Example: a pixel rect moving from (0,0,100,100) to (10,10,110,110) keeps the 100x100
        // size and causes no restart, while a change to 100x200 updates size and restarts a
        // running preview.
        if (started) {
            if (this.rect.width() != size.width() || this.rect.height() != size.height()) {
                size.set(this.rect)
                if (camera.isPreviewing) {
                    camera.restartPreview()
                }
            }
        } else {
            // Before start, each rect becomes the size and tries to begin authorization, which
            // succeeds only if the surface has already arrived.
            size.set(this.rect)
            requestCameraAuth()
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        surface ?: return
        this.surface = surface
        requestCameraAuth()
    }

    private fun requestCameraAuth() {
        // A surface and a non-empty size are both required, so whichever callback comes second
        // triggers the request.
        surface ?: return
        if (size.isEmpty) {
            return
        }
        if (requested) {
            return
        }
        requested = true
        // The scope request and permission check run on the main handler; every outcome is
        // reported to the scope manager, and each failure is sent to the page as a camera event
        // with an errMsg.
        MainHandler.getHandler().post {
            val host = pageCore.getHost()
            val appletScopeManager = AppletScopeManager(context, host.appId)
            appletScopeManager.requestScope(host, ScopeRequest().apply {
                addScope(SCOPE_CAMERA)
            }, fun(granted: Boolean) {
                // A granted scope still needs the runtime CAMERA permission; the context is cast
                // to Activity for this check.
                if (granted) {
                    (context as Activity).checkPermissions(
                            Manifest.permission.CAMERA,
                            onGranted = {
                                appletScopeManager.authResultCallback(SCOPE_CAMERA, true)
                                startCamera()
                            },
                            onDenied = {
                                appletScopeManager.authResultCallback(SCOPE_CAMERA, false)
                                pageCore.sendEvent(
                                        EmbeddedManager.getCameraEventName(cameraParams.cameraId),
                                        JSONObject().put("errMsg", "insertCamera:fail unauthorized").toString()
                                )
                            },
                            onDisabledRequest = {
                                appletScopeManager.authResultCallback(SCOPE_CAMERA, false)
                                pageCore.sendEvent(
                                        EmbeddedManager.getCameraEventName(cameraParams.cameraId),
                                        JSONObject().put("errMsg", "insertCamera:fail unauthorized disableauthorized").toString()
                                )
                            }
                    )
                } else {
                    appletScopeManager.authResultCallback(SCOPE_CAMERA, false)
                    pageCore.sendEvent(
                            EmbeddedManager.getCameraEventName(cameraParams.cameraId),
                            JSONObject().put("errMsg", "insertCamera:fail auth deny").toString()
                    )
                }
            })
            requested = true
        }
    }

    private fun startCamera() {
        // Any position other than "front", including a missing one, selects the back camera.
        val id = if (cameraParams.devicePosition != "front") {
            camera.cameraIds.facingBack
        } else {
            camera.cameraIds.facingFront
        }

        val status = Camera2.CameraStatus(
                cameraParams.resolutionCompat, cameraParams.mode,
                cameraParams.flash, cameraParams.frameSize
        )

        cameraManager.pushCamera(camera)
        camera.open(id, status, object : Camera2.StatusListener {
            // Reports success with maxZoom, attaches a scan listener in scan mode, and records the
            // hide flag; a hidden camera pauses the manager's top camera right after it opens.
            override fun onStatusReady(status: Camera2.CameraStatus) {
                pageCore.sendEvent(
                        EmbeddedManager.getCameraEventName(cameraParams.cameraId),
                        JSONObject().put("errMsg", "insertCamera:ok")
                                .put("maxZoom", status.maxZoomRatio).toString()
                )
                if (status.isScanCode) {
                    camera.setScanResultCallback(ScanResultListener(pageCore))
                }
                cameraManager.setCameraHidden(cameraParams.webviewId, cameraParams.hide)
                if (cameraParams.hide) {
                    cameraManager.getTopCamera()?.pause()
                }
            }
        })
        // Set as soon as open is requested, not when the status becomes ready.
        started = true
    }

    companion object {
        private const val SCOPE_CAMERA = "scope.camera"
    }
}
