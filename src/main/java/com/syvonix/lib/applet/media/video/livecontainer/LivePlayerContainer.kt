/*
 * Hosts a page's native live-stream players inside this frame layout, keyed by native view id, and
 * connects them to the page's script side. Script calls arrive as JSON through showLivePlayer,
 * updateLivePlayer, removeLivePlayer and invokeLivePlayerTask. Results go back through
 * pageCore.invokeCallback or an ICallback, and player events return as published page events
 * through sendEvent. Page show and hide, and host pause and resume, are passed to every registered
 * player; active players are stopped, and a stored boolean records whether to play them again
 * later. attachPageCore must run before anything that reads the lateinit pageCore, and detaching
 * from the window destroys every player.
 */
package com.syvonix.lib.applet.media.video.livecontainer

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePlayerContext
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.isNotFalse
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.PageNavigationListener
import com.syvonix.lib.applet.widget.BaseFrameLayout
import org.json.JSONObject

@SuppressLint("ViewConstructor")
internal class LivePlayerContainer(private val host: Host) : BaseFrameLayout(host.activity) {

    /**
     * Reads the lateinit pageCore, so it throws if read before attachPageCore.
     */
    val pageCoreId: Int
        get() {
            return pageCore.pageCoreId
        }

    private lateinit var pageCore: PageCore
    /**
     * True only between onPageShow and onPageHide; the host lifecycle observer forwards pause and
     * resume only while it is set.
     */
    private var pageResumed = false

    /**
     * Sent as the data of every lifecycle-driven play and stop call, in place of data supplied by
     * script.
     */
    private val controlParams: Map<String, String> = mapOf("CONTROL_TYPE" to "byPageLifecycle")
    /**
     * Key of a per-player boolean: updateAutoplayState writes it on pause, and dispatchPageResume
     * reads it to decide whether to play again.
     */
    private val autoPlayKey = "autoPlayIfResume"

    /**
     * Maps each native view id to the inner player view, not to its wrapper frames. LinkedHashMap
     * keeps insertion order, so lifecycle dispatch visits players in the order they were added.
     * The same ids are the tags of the outer layouts.
     */
    val livePlayerViews: MutableMap<String, View> = LinkedHashMap()

    /**
     * Added on attach and removed on detach, so a detached container gets no host callbacks.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onPause() {
            super.onPause()
            if (pageResumed) {
                // False marks a host-level pause, so the autoPauseIfOpenNative flag decides
                // whether players stop.
                dispatchPagePause(false)
            }
        }

        override fun onResume() {
            super.onResume()
            // Host resume restarts players only while the page itself is shown. Pause is likewise
            // forwarded only then, with false meaning opened-native rather than navigation.
            if (pageResumed) {
                dispatchPageResume(false)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Each player is destroyed and its context removed. Its picture-in-picture window is
        // closed only if it is not fullscreen and is the one PlayerWindowManager holds in that
        // mode.
        livePlayerViews.forEach {
            val livePlayerId = it.key
            val livePlayerView = it.value
            LivePlayerManager.destroyPlayer(context, livePlayerId, livePlayerView)
            val livePlayerContext = LivePlayerManager.removeContext(livePlayerId)
            if (livePlayerContext != null) {
                if (!livePlayerContext.isFullscreen) {
                    if (livePlayerContext == PlayerWindowManager.livePlayerInPipMode) {
                        livePlayerContext.closePipMode()
                    }
                }
            }
        }
        // Clearing the map leaves later page events with no players to visit.
        livePlayerViews.clear()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    /**
     * Must be the first call, because pageCoreId and every script entry point dereference
     * pageCore.
     */
    fun attachPageCore(pageCore: PageCore, appConfig: AppConfig) {
        this.pageCore = pageCore
    }

    fun onPageShow() {
        pageResumed = true
        dispatchPageResume(true)
    }

    /**
     * While the page was shown, picture-in-picture is enabled only for players whose state is 27
     * and disabled for the rest. This happens before pageResumed is cleared; players without a
     * context are skipped.
     */
    fun onPageHide() {
        if (pageResumed) {
            for (entry in livePlayerViews) {
                val livePlayerId = entry.key
                val livePlayerContext = LivePlayerManager.getContext(livePlayerId)
                val livePlayer = livePlayerContext?.player
                livePlayerContext?.setPipEnabled(
                    livePlayer != null
                            && livePlayer.state == 27
                )
            }
        }

        pageResumed = false
        // True marks navigation, so the autoPauseIfNavigate flag decides whether players stop.
        dispatchPagePause(true)
    }

    /**
     * For each player it builds an event handler and calls onPageResume. It then plays the player
     * again only if the auto-pause flag chosen by isJumpOrNavigate is not false and the stored
     * autoplay boolean is true. Players missing from LivePlayerManager are skipped through the
     * null-safe calls.
     */
    private fun dispatchPageResume(isJumpOrNavigate: Boolean) {
        for (entry in livePlayerViews) {
            val livePlayerId = entry.key
            val nativeView = entry.value
            val player = LivePlayerManager.getPlayer(livePlayerId)
            val eventHandler = player?.onCreateEventHandler(context, livePlayerId, nativeView)
            val params = player?.livePlayerParams

            player?.onPageResume(isJumpOrNavigate)

            if (isJumpOrNavigate) {
                if (params?.autoPauseIfNavigate.isNotFalse) {
                    if (player?.getBooleanValue(autoPlayKey) == true) {
                        eventHandler?.livePlayerPlay(controlParams, EmptyNativeViewCallback())
                    }
                }
            } else {
                if (params?.autoPauseIfOpenNative.isNotFalse) {
                    if (player?.getBooleanValue(autoPlayKey) == true) {
                        eventHandler?.livePlayerPlay(controlParams, EmptyNativeViewCallback())
                    }
                }
            }
        }
    }

    /**
     * Mirror of dispatchPageResume: it calls onPagePause, then lets updateAutoplayState record and
     * stop the player when the matching auto-pause flag is not false.
     */
    private fun dispatchPagePause(isNavigateOrOpenNative: Boolean) {
        for (entry in livePlayerViews) {
            val livePlayerId = entry.key
            val nativeView = entry.value
            val player = LivePlayerManager.getPlayer(livePlayerId)
            val eventHandler = player?.onCreateEventHandler(context, livePlayerId, nativeView)
            val params = player?.livePlayerParams

            player?.onPagePause(isNavigateOrOpenNative)

            if (isNavigateOrOpenNative) {
                if (params?.autoPauseIfNavigate.isNotFalse) {
                    updateAutoplayState(player, eventHandler)
                }
            } else {
                if (params?.autoPauseIfOpenNative.isNotFalse) {
                    updateAutoplayState(player, eventHandler)
                }
            }
        }
    }

    private fun getParentView(view: View): View? {
        return view.parent as? View
    }

    /**
     * A parse failure or an id that has no view answers fail. Otherwise the player's parameters,
     * visibility and position are updated before an ok reply.
     */
    fun updateLivePlayer(paramsJson: String?, callbackId: String?) {
        FLog.d(TAG, "updateLivePlayer params=$paramsJson callbackId=$callbackId")

        val params = try {
            gSon.fromJson(paramsJson, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
            return
        }

        val livePlayerView = livePlayerViews[params.nativeViewId]
        if (livePlayerView == null) {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
            return
        }

        val livePlayer = LivePlayerManager.getPlayer(params.nativeViewId)
        if (livePlayer != null) {
            // The loosely typed params map is written back to JSON and parsed again to get a typed
            // LivePlayerParams.
            val livePlayerParams = gSon.fromJson(
                gSon.toJson(params.params),
                LivePlayerParams::class.java
            )
            livePlayerParams?.let {
                // The parent is the black wrapper frame, which carries the same-layer tag set at
                // creation. Reading it back overwrites params.isSameLayer, so an update cannot
                // change the layer mode; a missing tag counts as false.
                getParentView(livePlayerView)?.apply {
                    params.isSameLayer = this.getTag(R.id.fin_live_same_layer) as? Boolean ?: false
                    updateLivePlayerView(this, params.isSameLayer, it.hide)
                }
            }
            livePlayer.onUpdateLivePlayer(context, livePlayerParams, params, livePlayerView)

            // Has no effect when style is null.
            updateLivePlayerLocation(params)

            pageCore.invokeCallback(callbackId, apiOkString("updateLivePlayer"))
        } else {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
        }
    }

    /**
     * A parse failure answers fail at once; otherwise the reply depends on whether addLivePlayer
     * obtained a player.
     */
    fun showLivePlayer(paramsJson: String?, callbackId: String?) {
        FLog.d(TAG, "showLivePlayer params=$paramsJson callbackId=$callbackId")

        val params = try {
            gSon.fromJson(paramsJson, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showLivePlayer"))
            return
        }

        addLivePlayer(params) {
            if (it) {
                pageCore.invokeCallback(callbackId, apiOkString("showLivePlayer"))
            } else {
                pageCore.invokeCallback(callbackId, apiFailString("showLivePlayer"))
            }
        }
    }

    /**
     * The autoplay flag becomes true when the player is active (state 22 or 27), or when autoplay
     * was requested and the state is 24; otherwise it is false. Only active players are then
     * stopped. For example, state 24 with autoplay set stores true but sends no stop, while state
     * 22 stores true and sends a stop.
     */
    private fun updateAutoplayState(
        player: ILivePlayer?,
        eventHandler: ILivePlayer.EventHandler?
    ) {
        if (isActiveState(player) || (player?.livePlayerParams?.autoplay == true && player.state == 24)) {
            player?.setBooleanValue(autoPlayKey, true)
        } else {
            player?.setBooleanValue(autoPlayKey, false)
        }

        if (isActiveState(player)) {
            eventHandler?.liveplayerStop(controlParams, EmptyNativeViewCallback())
        }
    }

    /**
     * hide set to true always gives INVISIBLE. Otherwise same-layer views stay INVISIBLE and the
     * rest become VISIBLE; for example hide=false with isSameLayer=true still gives INVISIBLE.
     */
    private fun updateLivePlayerView(
        view: View,
        isSameLayer: Boolean,
        hide: Boolean?
    ) {
        FLog.d(TAG, "updateLivePlayerView isSameLayer=$isSameLayer  hide=$hide")
        if (hide == true) {
            view.visibility = View.INVISIBLE
        } else {
            if (isSameLayer) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forwards each player notification to script through sendEvent, under its own event name and
     * this player's id.
     */
    private fun createPlayerCallback(livePlayerId: String): ILivePlayer.Callback {
        return object : ILivePlayer.Callback {
            override fun onNetStatus(params: Map<String, Any>) {
                sendEvent("live_player_netstatus", livePlayerId, params)
            }

            override fun onAudioVolumeNotify(params: Map<String, Any>) {
                sendEvent("live_player_audiovolumenotify", livePlayerId, params)
            }

            override fun onFullScreenChange(params: Map<String, Any>) {
                sendEvent(
                    "live_player_fullscreenchange",
                    livePlayerId, params
                )
            }

            override fun onObjectFit(params: Map<String, Any>) {
                sendEvent("live_player_objectfit", livePlayerId, params)
            }

            override fun onStateChange(params: Map<String, Any>) {
                // A state change with code 2001 closes every picture-in-picture window of the host
                // before the event is forwarded.
                if (params.containsKey("code")) {
                    if (params["code"] == 2001) {
                        PlayerWindowManager.closeAllPipMode(host)
                    }
                }
                sendEvent("live_player_statechange", livePlayerId, params)
            }

            override fun onEnterPictureInPicture() {

            }

            override fun onLeavePictureInPicture() {

            }
        }
    }

    /**
     * An id that is already registered reports success without creating a second player.
     */
    private fun addLivePlayer(
        params: ShowNativeViewParams,
        callback: (Boolean) -> Unit
    ) {
        if (livePlayerViews.containsKey(params.nativeViewId)) {
            callback(true)
            return
        }
        if (context == null) {
            return
        }

        // If the manager returns no player, the callback gets false and nothing is added.
        val livePlayer = LivePlayerManager.createPlayer(pageCore.host, params.nativeViewId)
        if (livePlayer != null) {

            val livePlayerParams = gSon.fromJson(
                gSon.toJson(params.params),
                LivePlayerParams::class.java
            )

            val view = livePlayer.onCreateLivePlayer(
                context,
                livePlayerParams,
                params,
                createPlayerCallback(params.nativeViewId)
            )

            val style = params.style
            FLog.d(TAG, "addLivePlayer style=$style")
            // Style values are converted from dp to pixels, and missing ones become 0 through
            // orZero. For example, a style without a height gives a layout 0 pixels high.
            val layoutParams = FrameLayout.LayoutParams(
                style?.width?.dpToPixels(context).orZero(),
                style?.height?.dpToPixels(context).orZero()
            )
            layoutParams.leftMargin = style?.left?.dpToPixels(context).orZero()
            layoutParams.topMargin = style?.top?.dpToPixels(context).orZero()

            // Views nest as this container, then an outer layout tagged with the id (found later
            // with findViewWithTag), then the black wrapper carrying the same-layer tag, then the
            // centred player view.
            val wrappedView = wrapInLayout(view)
            wrappedView.setTag(R.id.fin_live_same_layer, params.isSameLayer)
            updateLivePlayerView(wrappedView, params.isSameLayer, livePlayerParams?.hide)

            val layout = FrameLayout(context)
            layout.tag = params.nativeViewId
            layout.addView(
                wrappedView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            addView(
                layout,
                layoutParams
            )

            // The inner view is stored, because event handlers and destroyPlayer take that view
            // rather than its wrappers.
            livePlayerViews[params.nativeViewId] = view

            // Success is reported before setupLivePlayer creates the player context and its
            // navigation listener.
            callback(true)

            setupLivePlayer(livePlayer, view)
        } else {
            callback(false)
        }
    }

    private fun wrapInLayout(view: View): FrameLayout {
        val layout = FrameLayout(context)
        layout.setBackgroundColor(Color.BLACK)
        layout.addView(
            view,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                this.gravity = Gravity.CENTER
            }
        )
        return layout
    }

    /**
     * Resizes and moves the outer tagged layout. Any style field that is missing resets to 0
     * rather than keeping its earlier value.
     */
    private fun updateLivePlayerLocation(params: ShowNativeViewParams) {
        val style = params.style
        FLog.d(TAG, "updateLivePlayerLocation style=$style")
        if (style != null) {
            val view = findViewWithTag<View>(params.nativeViewId)
            val layoutParams = view?.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.apply {
                width = style.width?.dpToPixels(context).orZero()
                height = style.height?.dpToPixels(context).orZero()
                leftMargin = style.left?.dpToPixels(context).orZero()
                topMargin = style.top?.dpToPixels(context).orZero()
            }
            view?.requestLayout()
        }
    }

    /**
     * Treats states 22 and 27 as active; a null player matches neither.
     */
    private fun isActiveState(livePlayer: ILivePlayer?): Boolean {
        return (livePlayer?.state == 22) || (livePlayer?.state == 27)
    }

    /**
     * Runs the same teardown as onDetachedFromWindow but for one id: destroy, close
     * picture-in-picture if needed, remove the outer layout, drop the map entry, then reply ok. A
     * null paramsJson or an unknown id answers fail.
     */
    fun removeLivePlayer(paramsJson: String?, callbackId: String?) {
        FLog.d(TAG, "removeLivePlayer params=$paramsJson callbackId=$callbackId")

        if (paramsJson != null) {
            val paramsObj = JSONObject(paramsJson)
            val nativeViewId = paramsObj.optString("nativeViewId")
            val livePlayerView = livePlayerViews[nativeViewId]
            if (livePlayerView == null) {
                pageCore.invokeCallback(callbackId, apiFailString("removeLivePlayer"))
                return
            }

            LivePlayerManager.destroyPlayer(context, nativeViewId, livePlayerView)
            val livePlayerContext = LivePlayerManager.removeContext(nativeViewId)
            if (livePlayerContext != null && !livePlayerContext.isFullscreen
                && livePlayerContext == PlayerWindowManager.livePlayerInPipMode
            ) {
                livePlayerContext.closePipMode()
            }

            // Finds the outer layout tagged with the id; removing it also removes both wrappers
            // and the player view.
            removeView(findViewWithTag<View>(nativeViewId))

            livePlayerViews.remove(nativeViewId)

            pageCore.invokeCallback(callbackId, apiOkString("removeLivePlayer"))

        } else {
            pageCore.invokeCallback(callbackId, apiFailString("removeLivePlayer"))
        }
    }

    /**
     * If parsing fails or the id has no player or view, it returns without ever calling the
     * callback.
     */
    fun invokeLivePlayerTask(params: String, callback: ICallback) {
        FLog.d(TAG, "invokeLivePlayerTask $params")

        val taskParams =
            try {
                gSon.fromJson(params, InvokeNativeViewTaskParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

        val livePlayer = LivePlayerManager.getPlayer(taskParams.nativeViewId)
        if (livePlayer != null) {
            val livePlayerView = livePlayerViews[taskParams.nativeViewId]
            if (livePlayerView != null) {
                livePlayer.onCreateEventHandler(
                    context,
                    taskParams.nativeViewId,
                    livePlayerView
                ).apply {
                    // Adapts the map-based results of the native view to the JSONObject form that
                    // ICallback takes.
                    dispatchLivePlayerTask(this, taskParams, object : INativeView.ICallback {
                        override fun onSuccess(data: Map<String, Any>) {
                            callback.onSuccess(JSONObject(data))
                        }

                        override fun onFail(data: Map<String, Any>) {
                            callback.onFail(JSONObject(data))
                        }

                    })
                }
            }
        }
    }

    /**
     * Routes by exact event name, and the names mix "liveplayer" and "livePlayer" casing. An
     * unknown name does nothing, so its callback is never called.
     */
    private fun dispatchLivePlayerTask(
        eventHandler: ILivePlayer.EventHandler,
        params: InvokeNativeViewTaskParams,
        callback: INativeView.ICallback
    ) {
        when (params.eventName) {
            "liveplayerPause" -> {
                eventHandler.liveplayerPause(params.data, callback)
            }

            "liveplayerResume" -> {
                eventHandler.liveplayerResume(params.data, callback)
            }

            "liveplayerRequestFullScreen" -> {
                eventHandler.liveplayerRequestFullScreen(params.data, callback)
            }

            "liveplayerSnapshot" -> {
                eventHandler.liveplayerSnapshot(params.data, callback)
            }

            "liveplayerStop" -> {
                eventHandler.liveplayerStop(params.data, callback)
            }
            "livePlayerPlay" -> {
                eventHandler.livePlayerPlay(params.data, callback)
            }
            "livePlayerExitFullScreen" -> {
                eventHandler.livePlayerExitFullScreen(params.data, callback)
            }
            "livePlayerExitPictureInPicture" -> {
                eventHandler.livePlayerExitPictureInPicture(params.data, callback)
            }
            "livePlayerMute" -> {
                eventHandler.livePlayerMute(params.data, callback)
            }
            else -> {

            }
        }
    }

    /**
     * Every player event goes out under one fixed page event name. The inner eventName and
     * nativeViewId, serialized inside NativeViewEvent, tell script which player and which kind of
     * event it is.
     */
    fun sendEvent(eventName: String, nativeViewId: String, detail: Map<String, Any>) {
        val event = NativeViewEvent(eventName, nativeViewId, detail)
        pageCore.publishEvent(
            "custom_event_onLivePlayerTask",
            gSon.toJson(event)
        )
    }

    /**
     * Creates the player context. If its cache key is non-empty and matches the fullscreen player
     * currently held in picture-in-picture, that window is stopped. It then registers navigation
     * hooks; nothing happens when no context is created.
     */
    private fun setupLivePlayer(player: ILivePlayer, view: View) {
        val context = LivePlayerManager.createContext(host, player, view, pageCore)
        context?.let {
            it.computeCacheKey()
            val cacheKey = it.cacheKey
            if (cacheKey.isNotEmpty()) {
                if (PlayerWindowManager.livePlayerInPipMode?.isFullscreen == true) {
                    if (PlayerWindowManager.livePlayerInPipMode?.cacheKey == it.cacheKey) {
                        context.stopPipMode(context)
                    }
                }
            }
            setPictureInPLaunchListener(it)
        }
    }

    companion object {
        private const val TAG = "LivePlayerContainer"
    }

    /**
     * Adds one listener per created player. Going back sets fullscreen in pop mode, navigating
     * forward enters picture-in-picture in push mode, and opening stops this context's
     * picture-in-picture if it holds it.
     */
    private fun setPictureInPLaunchListener(context: LivePlayerContext) {
        pageCore.addNavigationListener(object : PageNavigationListener {
            override fun onNavigateBack() {
                super.onNavigateBack()
                FLog.d("$TAG-PIP", "onPop")
                if (context.params?.isPopMode == true) {
                    context.setFullscreen(true)
                }
            }

            override fun onNavigateTo() {
                super.onNavigateTo()
                FLog.d("$TAG-PIP", "onPush")
                if (context.params?.isPushMode == true) {
                    context.enterPipMode(false)
                }
            }

            override fun onOpen(openType: String) {
                FLog.d("$TAG-PIP", "onShow : $openType")
                if (PlayerWindowManager.livePlayerInPipMode == context) {
                    context.stopPipMode()
                }
            }

            override fun onClose(closeType: String) {
                super.onClose(closeType)
            }
        })
    }
}
