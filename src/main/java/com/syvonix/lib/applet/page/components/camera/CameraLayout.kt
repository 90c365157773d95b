package com.syvonix.lib.applet.page.components.camera

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.syvonix.lib.applet.camera.CameraView
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

/** The page's camera components, one CameraView per web view id, placed where the page puts them (dp). */
@SuppressLint("ViewConstructor")
class CameraLayout(private val pageCore: PageCore) : FrameLayout(pageCore.context) {

    private val gson = Gson()

    /** Answers the page's insertCamera: a camera in place of the one its web view had. */
    fun insertCamera(params: String?, callbackId: String?) {
        val cameraParams = try {
            gson.fromJson(params, CameraParams::class.java)
        } catch (e: Exception) {
            null
        }
        if (cameraParams == null) {
            pageCore.invokeCallback(callbackId, JSONObject().put("errMsg", "insertCamera:fail").toString())
            return
        }
        removeCamera(cameraParams.webviewId)
        val position = cameraParams.position
        val layoutParams = if (position == null) {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } else {
            LayoutParams(
                position.width?.dpToPixels(context) ?: LayoutParams.MATCH_PARENT,
                position.height?.dpToPixels(context) ?: LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = position.left?.dpToPixels(context) ?: 0
                topMargin = position.top?.dpToPixels(context) ?: 0
            }
        }
        addView(CameraView(pageCore, cameraParams).apply { tag = cameraParams.webviewId }, layoutParams)
        pageCore.invokeCallback(callbackId, JSONObject().put("errMsg", "insertCamera:ok").toString())
    }

    /** Takes away the camera of the web view; false when it has none. */
    fun removeCamera(webViewId: Int): Boolean {
        val camera = findViewWithTag<View>(webViewId) ?: return false
        removeView(camera)
        return true
    }
}
