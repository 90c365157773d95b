/*
 * A frame layout that holds WebRTC surface views for one page and sends WebRTC events to the host
 * through EventHelper. sendEventToHost signs each event and passes it with eventHandler as the
 * receiver. Its invoke chooses a handler by event name, adds or moves the event's SurfaceView for
 * video insert and update, and reports the result through pageCore.invokeCallback. A hierarchy
 * listener keeps the container visible only while it has children.
 */
package com.syvonix.lib.applet.webrtc

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.model.WebRTCVideo
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.sign.EventSigner
import com.syvonix.lib.applet.widget.BaseFrameLayout

/**
 * The constructor needs a PageCore, so the view has no standard inflation constructor, and this
 * lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class WebRTCContainerView(activity: FragmentActivity, private val pageCore: PageCore) :
    BaseFrameLayout(activity) {

    /**
     * The first added surface makes the container VISIBLE, and removing the last one sets it GONE
     * so it takes no layout space.
     */
    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {

            override fun onChildViewAdded(parent: View?, child: View?) {
                visibility = View.VISIBLE
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (childCount < 1) {
                    visibility = View.GONE
                }
            }
        })
    }

    /**
     * Created once per container and passed to every EventHelper call.
     */
    private val eventHandler = WebRTCEventHandler()

    fun sendEventToHost(event: String, params: String?, callbackId: String?) {
        // Null or empty params fail at once against callbackId, and the event never reaches
        // EventHelper.
        if (params.isNullOrEmpty()) {
            pageCore.invokeCallback(callbackId, apiFailString(event))
            return
        }
        // The signature is built from the same event, params and callbackId that are passed
        // alongside it.
        EventHelper.instance.invokeEvent(
            pageCore.host,
            event,
            params,
            callbackId,
            eventHandler,
            EventSigner.signWithJsonKeys(event, params, callbackId)
        )
    }

    /**
     * This is an inner class so the handlers can reach pageCore and the container's addView and
     * context.
     */
    private inner class WebRTCEventHandler : FinEventHandler {
        override fun invoke(event: String, params: String?, data: Any?) {
            // Any other event name is ignored, and no callback is sent.
            when (event) {
                "removeWebRTCAudio" -> removeAudio(event, params, data)
                "removeWebRTCVideo" -> removeVideo(event, params, data)
                "insertWebRTCAudio" -> insertAudio(event, params, data)
                "insertWebRTCVideo" -> insertVideo(event, params, data)
                "updateWebRTCAudio" -> updateAudio(event, params, data)
                "updateWebRTCVideo" -> updateVideo(event, params, data)
            }
        }

        /**
         * Every handler below passes params to invokeCallback in the first position, where
         * sendEventToHost passes callbackId. Null data gives a fail string and any non-null data
         * gives an ok string.
         */
        private fun removeAudio(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            pageCore.invokeCallback(params, apiOkString(event))
        }

        private fun removeVideo(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            pageCore.invokeCallback(params, apiOkString(event))
        }

        private fun insertAudio(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            pageCore.invokeCallback(params, apiOkString(event))
        }

        private fun insertVideo(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            // The cast throws ClassCastException if data is not a WebRTCVideo; after it, data is
            // smart-cast for the lines below.
            data as WebRTCVideo
            val surfaceView = data.surfaceView
            val position = data.params.position
            // With no position the surface fills the container; otherwise width, height, left and
            // top are converted with dip, and left and top become margins.
            val layoutParams = if (position == null) {
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                FrameLayout.LayoutParams(
                    dip(context, position.width.toFloat()),
                    dip(context, position.height.toFloat()),
                ).apply {
                    leftMargin = dip(context, position.left.toFloat())
                    topMargin = dip(context, position.top.toFloat())
                }
            }
            // Adding the view fires the hierarchy listener, so the container becomes VISIBLE here.
            addView(surfaceView, layoutParams)

            pageCore.invokeCallback(params, apiOkString(event))
        }

        private fun updateAudio(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            pageCore.invokeCallback(params, apiOkString(event))
        }

        private fun updateVideo(event: String, params: String?, data: Any?) {
            if (data == null) {
                pageCore.invokeCallback(params, apiFailString(event))
                return
            }

            data as WebRTCVideo
            val surfaceView = data.surfaceView
            val position = data.params.position
            // A null position leaves the layout untouched but still reports ok.
            position?.let {
                surfaceView.layoutParams.apply {
                    // This cast expects the FrameLayout.LayoutParams that insertVideo set and
                    // throws if the view has other params.
                    val surfaceViewLP = this as FrameLayout.LayoutParams
                    val width = surfaceViewLP.width
                    val height = surfaceViewLP.height
                    val leftMargin = surfaceViewLP.leftMargin
                    val topMargin = surfaceViewLP.topMargin
                    val widthTemp = it.width.dpToPixels(context)
                    val heightTemp = it.height.dpToPixels(context)
                    val leftMarginTemp = it.left.dpToPixels(context)
                    val topMarginTemp = it.top.dpToPixels(context)
                    // isChange ensures requestLayout runs at most once, and only if a field
                    // differs. For example, if only the converted top changes from 10 to 20, only
                    // topMargin is written and one layout pass follows.
                    var isChange = false
                    if (widthTemp != width) {
                        surfaceViewLP.width = widthTemp
                        isChange = true
                    }
                    if (heightTemp != height) {
                        surfaceViewLP.height = heightTemp
                        isChange = true
                    }
                    if (leftMarginTemp != leftMargin) {
                        surfaceViewLP.leftMargin = leftMarginTemp
                        isChange = true
                    }
                    if (topMarginTemp != topMargin) {
                        surfaceViewLP.topMargin = topMarginTemp
                        isChange = true
                    }
                    if (isChange) {
                        // Changing fields on the existing params object does not trigger layout by
                        // itself, so the request is needed.
                        surfaceView.requestLayout()
                    }
                }
            }

            pageCore.invokeCallback(params, apiOkString(event))
        }
    }
}
