/*
 * Hosts native map fragments for a page, each placed in its own child FrameLayout that is tagged
 * with the map id. dispatchEvent sends map events either to EventHelper.dispatch or, when
 * CustomMapEventHelper supplies a handler, to invokeMapHandler. invokeMapHandler parses the JSON,
 * lets the handler act and then passes a typed payload to eventDispatcher.dispatchInvoke.
 * dispatchInvoke inserts, removes or resizes the child and answers through
 * pageCore.invokeCallback. fragmentTags keeps the ids of inserted maps so that
 * onDetachedFromWindow can remove their fragments and notify the handler.
 */
package com.syvonix.lib.applet.map.container

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.sdk.map.CustomMapEventHandler
import com.syvonix.lib.applet.sdk.map.CustomMapEventHelper
import com.syvonix.lib.applet.sign.EventSigner
import com.syvonix.lib.applet.widget.BaseFrameLayout
import org.json.JSONObject

/**
 * The view is built only in code from an activity and a PageCore, so it lacks the standard
 * inflation constructors.
 */
@SuppressLint("ViewConstructor")
class MapContainerView(
    private val activity: FragmentActivity,
    private val pageCore: PageCore
) :
    BaseFrameLayout(activity) {

    /**
     * lazy runs the lookup once, on first use, and caches a null result as well, so this view
     * never sees a handler that is registered later.
     */
    private val lazyEventHandler = lazy {
        CustomMapEventHelper.getEventHandler()
    }

    private val customMapEventHandler: CustomMapEventHandler?
        get() {
            return lazyEventHandler.value
        }

    /**
     * Holds the ids added by insertMap and dropped by removeMap. It stays null until the first
     * insert.
     */
    private var fragmentTags: MutableList<String>? = null

    /**
     * Ties the container's visibility to its children: it shows as soon as any holder is added and
     * hides once the last one is gone.
     */
    init {
        setOnHierarchyChangeListener(
            object : OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    visibility = View.VISIBLE
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                    // childCount is read after the child has been removed, so a value of 0 means
                    // the container is now empty.
                    if (childCount < 1) {
                        visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Any fragments still registered are removed at once, even after state has been saved.
     * removeMaps is then called, and clearing the list afterwards keeps a second detach from
     * repeating the work.
     */
    override fun onDetachedFromWindow() {
        fragmentTags?.takeIf { it.isNotEmpty() }?.let { tags ->
            val supportFragmentManager = activity.supportFragmentManager
            tags.forEach { tag ->
                supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment)
                        .commitNowAllowingStateLoss()
                }
            }
            removeMaps(tags)
            tags.clear()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Returns null when there is no "style" object, and updateMapLayout treats that as "leave the
     * size alone". Missing keys count as 0. For example, style
     * {width:300,height:200,left:10,top:20} gives a 300x200 size with margins 10 and 20, each
     * converted through context.dip.
     */
    private fun parseStyleParams(json: JSONObject): FrameLayout.LayoutParams? {
        try {
            json.optJSONObject("style")?.let { styleJson ->
                val height = styleJson.optDouble("height", 0.0).toFloat()
                val width = styleJson.optDouble("width", 0.0).toFloat()
                val left = styleJson.optDouble("left", 0.0).toFloat()
                val top = styleJson.optDouble("top", 0.0).toFloat()
                val layoutParams =
                    FrameLayout.LayoutParams(
                        context.dip(width),
                        context.dip(height)
                    )
                layoutParams.leftMargin = context.dip(left)
                layoutParams.topMargin = context.dip(top)
                return layoutParams
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Null or empty params fail at once through the callback. Neither dispatch path is reached in
     * that case.
     */
    fun dispatchEvent(
        event: String, params: String?,
        callbackId: String?
    ) {
        if (!params.isNullOrEmpty()) {
            val eventHandler = customMapEventHandler
            if (eventHandler == null) {
                // With no custom handler, the event goes out signed, and eventDispatcher is passed
                // in to receive the results.
                EventHelper.dispatch(
                    pageCore.host,
                    event,
                    params,
                    callbackId,
                    eventDispatcher,
                    EventSigner.signWithJsonKeys(event, params, callbackId)
                )
            } else {
                invokeMapHandler(event, params, callbackId, eventHandler)
            }
        } else {
            pageCore.invokeCallback(callbackId, apiFailString(event, "params is null or empty!"))
        }

    }

    /**
     * Works in two stages: the handler acts first, and then its result is turned into the payload
     * that dispatchInvoke casts for each event. A JSON that can't be parsed, or a missing mapId,
     * ends the call with a failure callback.
     */
    private fun invokeMapHandler(
        event: String,
        params: String,
        callbackId: String?,
        eventHandler: CustomMapEventHandler
    ) {
        val paramJson: JSONObject = try {
            JSONObject(params)
        } catch (ex: Exception) {
            ex.printStackTrace()
            pageCore.invokeCallback(
                callbackId,
                apiFailString(event, ex.toString())
            )
            return
        }
        val mapId = paramJson.optString("mapId")
        if (mapId.isEmpty()) {
            pageCore.invokeCallback(
                callbackId,
                apiFailString(event, "mapId is null or empty!")
            )
            return
        }
        // For an event name not listed here, handleResult is null and the second when below does
        // nothing for it.
        val handleResult: CustomMapEventHandler.HandleResult? = when (event) {
            "insertNativeMap" -> {
                eventHandler.handleInsertMap(params)
            }
            "removeNativeMap" -> {
                // Removal passes only this map's id, as a one-element list.
                val removeIds = listOf(mapId)
                eventHandler.handleRemoveMap(removeIds)
            }
            "updateNativeMap" -> {
                eventHandler.handleUpdateMap(params)
            }
            "updateNativeMapMarkers" -> {
                eventHandler.handleUpdateMapMarkers(params)
            }
            else -> {
                null
            }
        }
        // Any errMsg from the handler counts as failure, whatever the event.
        handleResult?.errMsg?.let { errMsg ->
            pageCore.invokeCallback(
                callbackId, apiFailString(
                    event, errMsg
                )
            )
            return
        }
        // The payload shapes here must match the casts in dispatchInvoke. Insert passes
        // Triple(mapId, fragment, Pair(layoutParams, null)), where the null hidden flag leaves the
        // holder visible.
        when (event) {
            "insertNativeMap" -> {
                (handleResult as CustomMapEventHandler.InsertResult).let { result ->
                    eventDispatcher.dispatchInvoke(
                        event,
                        callbackId,
                        Triple(
                            mapId,
                            result.mapFragment,
                            Pair(parseLayoutParams(paramJson), null)
                        )
                    )
                }
            }
            "removeNativeMap" -> {
                // insertMap gave the fragment the tag mapId, so a map that was never inserted is
                // not found here.
                val fragment = activity.supportFragmentManager.findFragmentByTag(mapId)
                if (fragment == null) {
                    pageCore.invokeCallback(
                        callbackId,
                        apiFailString(event, "map fragment not found, mapId:$mapId")
                    )
                    return
                }
                eventDispatcher.dispatchInvoke(event, callbackId, Pair(mapId, fragment))
            }
            "updateNativeMap" -> {
                eventDispatcher.dispatchInvoke(
                    event,
                    callbackId,
                    Pair(mapId, parseStyleParams(paramJson))
                )
            }
            "updateNativeMapMarkers" -> {
                eventDispatcher.dispatchInvoke(event, callbackId, null)
            }
        }
    }

    /**
     * Unlike parseStyleParams, this always returns params. With no style, the map is 0x0 at 0,0.
     */
    private fun parseLayoutParams(json: JSONObject): FrameLayout.LayoutParams {
        var height = 0f
        var width = 0f
        var left = 0f
        var top = 0f
        json.optJSONObject("style")?.let { styleJson ->
            try {
                width = styleJson.optDouble("width", 0.0).toFloat()
                height = styleJson.optDouble("height", 0.0).toFloat()
                left = styleJson.optDouble("left", 0.0).toFloat()
                top = styleJson.optDouble("top", 0.0).toFloat()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        val layoutParams = FrameLayout.LayoutParams(context.dip(width), context.dip(height))
        layoutParams.leftMargin = context.dip(left)
        layoutParams.topMargin = context.dip(top)
        return layoutParams
    }

    /**
     * Serves both as the FinEventHandler given to EventHelper.dispatch and as the direct target of
     * invokeMapHandler.
     */
    private val eventDispatcher = object : FinEventHandler {

        override fun invoke(event: String, cbId: String?, param: Any?) = dispatchInvoke(event, cbId, param)

        // "customGetSurface" takes a String id and returns the surface for it from
        // embeddedManager. "customSetHide" takes Pair(tag, Boolean) and shows or hides the first
        // view found with that tag. Every other case returns null.
        override fun customInvoke(event: String, param: Any?): Any? {
            when (event) {
                "customGetSurface" -> {
                    return (param as? String)?.let { pageCore.embeddedManager.getSurface(it) }
                }
                "customSetHide" -> {
                    val parameters = param as? Pair<*, *>
                    val tag = parameters?.first as? String
                    val hide = parameters?.second as? Boolean
                    if (tag != null && hide != null) {
                        findViewWithTag<View>(tag)?.let { view ->
                            if (hide) {
                                view.visibility = View.GONE
                            } else {
                                view.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            return null
        }

        // The container counts as detached when pageCore can no longer be found under the
        // activity's decor view.
        private fun isContainerDetached(): Boolean {
            return !containsView(activity.window.decorView as ViewGroup, pageCore)
        }

        // Depth-first walk. Only ViewGroup nodes are compared with the target, so the target is
        // found only when it is itself a ViewGroup.
        private fun containsView(viewGroup: ViewGroup, view: View): Boolean {
            if (viewGroup == view) {
                return true
            }
            for (i in 0 until viewGroup.childCount) {
                viewGroup.getChildAt(i).takeIf { it is ViewGroup }?.let {
                    if (containsView(it as ViewGroup, view)) {
                        return true
                    }
                }
            }
            return false
        }

        @Suppress("UNCHECKED_CAST")
        fun dispatchInvoke(event: String, cbId: String?, param: Any?) {
            // A String param carries an error message, so it is checked before anything else.
            when {
                param is String -> {
                    pageCore.invokeCallback(cbId, apiFailString(event, param))
                }
                // When detached, a fresh insert is undone by asking for the new map id to be
                // removed. Other events are dropped with no callback.
                isContainerDetached() -> {
                    when (event) {
                        "insertNativeMap" -> {
                            removeMaps(listOf((param as Triple<String, Fragment, FrameLayout.LayoutParams>).first))
                        }
                        else -> Unit
                    }
                }
                else -> {
                    when (event) {
                        "insertNativeMap" -> {
                            insertMap(event, cbId, param as Triple<String, Fragment, Pair<FrameLayout.LayoutParams, Boolean?>>)
                        }
                        "removeNativeMap" -> {
                            removeMap(event, cbId, param as Pair<String, Fragment>)
                        }
                        "updateNativeMap" -> {
                            updateMapLayout(event, cbId, param as Pair<String, FrameLayout.LayoutParams?>)
                        }
                        "updateNativeMapMarkers" -> pageCore.invokeCallback(cbId, apiOkString(event))
                    }
                }
            }
        }

        // The holder gets a unique id and the tag mapId. It is added to this view before the
        // fragment transaction, because the FragmentManager looks up the container id in the view
        // hierarchy. The tag is what removeMap, updateChildLayout and customSetHide use to find
        // the holder.
        private fun insertMap(
            event: String,
            cbId: String?,
            param: Triple<String, Fragment, Pair<FrameLayout.LayoutParams, Boolean?>>
        ) {
            val mapId = param.first
            val fragment = param.second
            val layoutParams = param.third.first
            val hidden = param.third.second

            // The id is recorded first so that onDetachedFromWindow cleans up this map even if
            // nothing else removes it.
            if (fragmentTags == null) {
                fragmentTags = ArrayList<String>()
            }
            fragmentTags!!.add(mapId)

            val frameLayout = FrameLayout(context)
            if (hidden == true) {
                frameLayout.visibility = View.GONE
            }
            // Regenerate until the id is greater than 100.
            var viewId = View.generateViewId()
            while (viewId <= 100) {
                viewId = View.generateViewId()
            }

            frameLayout.id = viewId
            frameLayout.tag = mapId
            // Adding the holder fires the hierarchy listener, which makes the container visible.
            addView(frameLayout, layoutParams)
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager
                .beginTransaction().replace(frameLayout.id, fragment, mapId)
                .commitNowAllowingStateLoss()
            pageCore.invokeCallback(cbId, apiOkString(event))
        }

        private fun removeMap(
            event: String,
            cbId: String?,
            param: Pair<String, Fragment>
        ) {
            val mapId = param.first
            val fragment = param.second
            // Dropping the id keeps onDetachedFromWindow from removing this fragment a second
            // time.
            fragmentTags?.remove(mapId)

            // Only the first child whose tag matches is handled. Success is reported even when no
            // holder matches.
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView.tag == mapId) {
                    childView.visibility = View.GONE
                    // Hide the container now and remove it in a later message loop pass.
                    childView.post {
                        removeView(childView)
                    }
                    break
                }
            }

            val supportFragmentManager = activity.supportFragmentManager
            // The fragment is removed at once, while its holder is taken out only on a later pass.
            supportFragmentManager
                .beginTransaction().remove(fragment)
                .commitNowAllowingStateLoss()

            pageCore.invokeCallback(cbId, apiOkString(event))
        }

        private fun updateMapLayout(
            event: String,
            cbId: String?,
            param: Pair<String, FrameLayout.LayoutParams?>
        ) {
            val mapId = param.first
            val layoutParams = param.second
            // A null layout, meaning no "style" object, skips the resize but still reports
            // success.
            layoutParams?.let { updateChildLayout(mapId, layoutParams) }

            pageCore.invokeCallback(cbId, apiOkString(event))
        }
    }

    /**
     * Copies only the width, height, leftMargin and topMargin onto the params of the first child
     * tagged mapId. For example, a 300x200 holder updated to 300x250 changes only its height and
     * triggers a single requestLayout. The cast holds for holders from insertMap, which are added
     * with FrameLayout.LayoutParams.
     */
    private fun updateChildLayout(
        mapId: String,
        layoutParams: FrameLayout.LayoutParams
    ) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.tag == mapId) {
                val childLp = childView.layoutParams as FrameLayout.LayoutParams
                var update = false
                if (childLp.width != layoutParams.width) {
                    childLp.width = layoutParams.width
                    update = true
                }
                if (childLp.height != layoutParams.height) {
                    childLp.height = layoutParams.height
                    update = true
                }
                if (childLp.leftMargin != layoutParams.leftMargin) {
                    childLp.leftMargin = layoutParams.leftMargin
                    update = true
                }
                if (childLp.topMargin != layoutParams.topMargin) {
                    childLp.topMargin = layoutParams.topMargin
                    update = true
                }
                if (update) {
                    childView.requestLayout()
                }
                break
            }
        }
    }

    /**
     * With no custom handler, the ids go out as a signed "customRemoveMap" event with no callback
     * id. Otherwise the handler is called directly and its result is not read.
     */
    private fun removeMaps(removeKeys: List<String>) {
        val eventHandler = customMapEventHandler
        if (eventHandler == null) {
            EventHelper.dispatch(
                pageCore.host,
                "customRemoveMap",
                removeKeys,
                null,
                EventSigner.signWithHash("customRemoveMap", removeKeys)
            )
        } else {
            eventHandler.handleRemoveMap(removeKeys)
        }
    }
}
