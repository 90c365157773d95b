/*
 * Applies camera update requests from the page through the host's shared CameraManager, acting on
 * whichever camera the manager holds on top rather than on one chosen controller.
 * handleCameraUpdate parses the JSON and picks an action from "cname". It stores new flash, device
 * position or frame size values in the manager's kept params, and applies them to the top camera
 * unless that webview's camera is hidden. Replies go through sendCallback, which posts to the main
 * handler and passes an errMsg JSON to the page callback.
 */
package com.syvonix.lib.applet.camera.embed

import com.syvonix.lib.applet.camera3.CameraManager
import com.syvonix.lib.applet.camera.CameraController
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject

internal class CameraOperator(
    private val pageCore: PageCore
) {
    private val cameraManager by lazy { CameraManager.getInstance(pageCore.getHost()) }

    /**
     * The optional callback runs on the JSON after errMsg is set, so it can add or overwrite
     * fields before the object is serialized and passed to invokeCallback.
     */
    fun sendCallback(callbackId: String?, msg: String, callback: (JSONObject.() -> Unit)? = null) {
        MainHandler.getHandler().post {
            JSONObject().apply {
                put("errMsg", msg)
            }.also {
                callback?.invoke(it)
            }.also {
                pageCore.invokeCallback(callbackId, it.toString())
            }
        }
    }

    /**
     * Applies an update request for the embedded camera; returns false when the request was not handled.
     */
    fun handleCameraUpdate(data: String?, callbackId: String?): Boolean {
        if (data != null) {
            val resultData = JSONObject(data)
            val webviewId = resultData.optInt("webviewId")
            // The request is unhandled unless some camera is registered or this webview's camera
            // is marked hidden; a missing webviewId reads as 0.
            if (!cameraManager.hasCamera() && !cameraManager.isCameraHidden(webviewId)) {
                return false
            }
            when (resultData.optString("cname")) {
                "updateTCCamera" -> {
                    // Hiding pauses the top camera and showing resumes it; this case sends no
                    // callback.
                    val hide = resultData.optBoolean("hide", false)
                    cameraManager.setCameraHidden(webviewId, hide)
                    if (hide) {
                        cameraManager.getTopCamera()?.pause()
                    } else {
                        cameraManager.getTopCamera()?.resume()
                    }
                    return true
                }
                "flash" -> {
                    // Unknown or missing values fall back to "auto", so "blink" becomes "auto".
                    val flash =
                        resultData.optString("data", "auto").takeIf {
                            it in arrayOf("on", "off", "auto", "torch")
                        } ?: "auto"
                    // With no top camera, or an id that is not an Int, the request is left
                    // unhandled.
                    val cid = cameraManager.getTopCamera()?.id as? Int ?: return false
                    // The value goes into both the hide params for the camera id and the webview's
                    // params before any check, so a hidden camera keeps it but the page gets
                    // updateCamera:fail.
                    cameraManager.getHideParams(cid).flash = flash
                    cameraManager.getParams(webviewId)?.put("flash", flash)
                    if (!cameraManager.isCameraHidden(webviewId)) {
                        cameraManager.getTopCamera()?.setFlashMode(flash)
                        sendCallback(callbackId, "updateCamera:ok")
                    } else {
                        sendCallback(callbackId, "updateCamera:fail")
                    }
                    return true
                }
                "devicePosition" -> {
                    val devicePosition =
                        resultData.optString("data", "back").takeIf { it in arrayOf("front", "back") } ?: "back"
                    cameraManager.getParams(webviewId)?.put("devicePosition", devicePosition)
                    // While hidden, the new position is only stored, and the request reports
                    // unhandled with no callback.
                    if (cameraManager.isCameraHidden(webviewId)) {
                        return false
                    }
                    // Switches the top controller to its back or front id; with no top controller
                    // the page still gets updateCamera:ok.
                    val top = cameraManager.getTopCameraOf() as CameraController?
                    if (top != null) {
                        if (devicePosition != "front") {
                            top.switchCamera(top.cameraIds.facingBack)
                        } else {
                            top.switchCamera(top.cameraIds.facingFront)
                        }
                    }
                    sendCallback(callbackId, "updateCamera:ok")
                    return true
                }
                "frameSize" -> {
                    // Reads the "frameSize" key rather than "data", and unknown values become
                    // "medium".
                    val frameSize =
                        resultData.optString("frameSize", "medium").takeIf { it in arrayOf("small", "medium", "large") }
                            ?: "medium"
                    cameraManager.getParams(webviewId)?.put("frameSize", frameSize)
                    // While hidden, the frame size is only stored, and the request reports
                    // unhandled with no callback.
                    if (cameraManager.isCameraHidden(webviewId)) {
                        return false
                    }
                    if (frameSize.isNotEmpty()) {
                        cameraManager.getTopCamera()?.setFrameSize(frameSize)
                        sendCallback(callbackId, "updateCamera:ok")
                        return true
                    }
                    return true
                }
            }
        }
        // Null data and unrecognized cname values end here as unhandled.
        return false
    }

    companion object {

    }
}
