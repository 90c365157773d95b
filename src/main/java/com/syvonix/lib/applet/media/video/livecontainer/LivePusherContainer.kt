/*
 * Hosts the live pusher views of one page inside a frame layout. It turns JSON requests from the
 * page into pusher creation, update, removal and task calls, and reports each result back through
 * pageCore callbacks or events. Views live in livePusherViews, keyed by nativeViewId. The pushers
 * and their picture-in-picture contexts are looked up in LivePusherManager by that same id, so the
 * two must be kept in step. bindPageCore has to run before any request. Page pause and resume
 * calls, plus a host lifecycle observer that is registered only while the container is attached,
 * pause and resume every pusher together.
 */
package com.syvonix.lib.applet.media.video.livecontainer

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePusherContext
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.PageNavigationListener
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.widget.BaseFrameLayout
import org.json.JSONObject

/**
 * Holds at most one pusher in practice, because showLivePusher rejects a second one while any view
 * is present.
 */
@SuppressLint("ViewConstructor")
class LivePusherContainer(private val host: Host) : BaseFrameLayout(host.activity) {
    /**
     * Values are the pusher's own views, not the wrapper FrameLayouts around them; those wrappers
     * are found by the nativeViewId tag.
     */
    private val livePusherViews = mutableMapOf<String, View>()
    /**
     * Passed as the data argument to every start, stop and preview call that this container issues
     * on its own.
     */
    private val pusherConfig = mapOf(
        "CONTROL_TYPE" to "byPageLifecycle"
    )

    /**
     * Set only by bindPageCore; any request made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageCore: PageCore
    /**
     * Each pusher keeps this flag; updatePusherState writes it on pause and resumeAllPushers reads
     * it on resume.
     */
    private val autoPushKey = "autoPushIfResume"
    /**
     * Becomes true in onPageResume and false in pauseOrStop, so host lifecycle events act only
     * while the page is in the resumed state.
     */
    private var resumePending = false

    /**
     * Host events pass false to the pause and resume helpers, while the page-driven calls pass
     * true.
     */
    private val lifecycleObserver = object :
        LifecycleObserverAdapter() {

        // Host pause and resume are both gated by resumePending, so a paused page stays paused
        // and keeps the push flag its own pause saved.
        override fun onPause() {
            super.onPause()
            if (resumePending) {
                pauseAllPushers(false)
            }
        }

        override fun onResume() {
            super.onResume()
            if (resumePending) {
                resumeAllPushers(false)
            }
        }
    }

    /**
     * Returns the live map itself, so changes made by callers change this container's state.
     */
    fun getLivePusherViews(): MutableMap<String, View> {
        return livePusherViews
    }

    /**
     * Throws like any other pageCore access if bindPageCore has not run.
     */
    fun getPageCoreId(): Int = pageCore.pageCoreId

    /**
     * Fails the callback if the JSON does not parse, if no view is stored for the id, or if the
     * manager has no pusher for it. Otherwise it lets the pusher apply the update, re-lays out the
     * wrapper and reports success.
     */
    fun updateLivePusher(params: String?, callbackId: String?) {
        FLog.d(TAG, "updateLivePusher params=${params} callbackId=${callbackId}")
        val animationParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
            return
        }
        val livePusherView = getLivePusherViews()[animationParams.nativeViewId] ?: run {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
            return
        }
        val livePusher =
            LivePusherManager.getPusher(animationParams.nativeViewId) ?: run {
                pageCore.invokeCallback(callbackId, apiFailString("updateLivePusher"))
                return
            }
        // Round-trips the untyped params through JSON to turn them into LivePusherParams.
        val livePusherParams = gSon.fromJson(
            gSon.toJson(animationParams.params),
            LivePusherParams::class.java
        )
        livePusherParams?.let {
            // Uses the same-layer flag stored on the view at creation in place of any value in the
            // update request, so visibility and the pusher's update agree with how the view was
            // first added.
            val isSameLayer = livePusherView.getTag(R.id.fin_live_same_layer) as? Boolean ?: false
            animationParams.isSameLayer = isSameLayer
            updateVisibility(livePusherView, isSameLayer, livePusherParams.hide)
        }
        livePusher.onUpdateLivePusher(
            context,
            livePusherParams,
            animationParams,
            livePusherView
        )
        // Runs after the pusher update; it changes the layout only when the request carries a
        // style.
        updatePusherLayout(animationParams)
        pageCore.invokeCallback(callbackId, apiOkString("updateLivePusher"))
    }

    /**
     * Changes the wrapper's size and margins, found by its nativeViewId tag. It does nothing when
     * there is no style, no wrapper, or the wrapper's params are not FrameLayout params.
     */
    private fun updatePusherLayout(animationParams: ShowNativeViewParams) {
        val style = animationParams.style
        FLog.d(TAG, "updateLivePusherLocation style=${style}")
        if (style != null) {
            val container =
                findViewWithTag<View>(animationParams.nativeViewId) ?: return
            (container.layoutParams as? FrameLayout.LayoutParams)?.let {
                // Each absent field becomes 0 through orZero. For example, a style with only width
                // and height sets leftMargin and topMargin to 0, which moves the view to the
                // top-left corner.
                it.width = style.width?.dpToPixels(context).orZero()
                it.height = style.height?.dpToPixels(context).orZero()
                it.leftMargin = style.left?.dpToPixels(context).orZero()
                it.topMargin = style.top?.dpToPixels(context).orZero()
            }
            container.requestLayout()
        }
    }

    /**
     * Paired with the removal in onDetachedFromWindow, so host events reach the pushers only while
     * the container is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    /**
     * For each stored id, destroys the pusher and drops its context. It closes picture-in-picture
     * only for a context that is not fullscreen and is the one currently shown in that mode. Then
     * it empties the map and unregisters the observer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (it in livePusherViews) {
            LivePusherManager.destroyPusher(context, it.key, it.value)
            val pushContext = LivePusherManager.removeContext(it.key)
            if (pushContext != null) {
                if (!pushContext.isFullscreen) {
                    if (pushContext == PlayerWindowManager.livePusherInPipMode) {
                        pushContext.closePipMode()
                    }
                }
            }
        }
        livePusherViews.clear()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    /**
     * Stores the page used for every callback and event; appConfig is not kept.
     */
    fun bindPageCore(pageCore: PageCore, appConfig: AppConfig) {
        this.pageCore = pageCore
    }

    /**
     * Parse failure fails the callback at once. An empty container creates the pusher and answers
     * later from its completion callback; otherwise the request is rejected as a duplicate, even
     * when the id is the same.
     */
    fun showLivePusher(params: String?, callbackId: String?) {
        logMessage("showLivePusher", params, callbackId)
        val animationParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showLivePusher"))
            return
        }


        if (getLivePusherViews().isEmpty()) {
            addLivePusher(animationParams) { isPusherViewComplete ->
                FLog.d(TAG, "onPusherViewComplete  isPusherViewComplete=$isPusherViewComplete")
                notifyShowResult(animationParams, callbackId, isPusherViewComplete)
            }
        } else {
            rejectDuplicatePusher(animationParams, callbackId)
            FLog.d(TAG, "showLivePusher one more apiFailString")
        }
    }

    /**
     * Shared debug log line for request entry points.
     */
    private fun logMessage(message: String, params: String? = null, callbackId: String? = null) {
        FLog.d(TAG, "$message params=${params} callbackId=${callbackId}")
    }

    /**
     * When the page was resumed, each context gets picture-in-picture enabled only if its pusher's
     * state is 37. It then clears resumePending before pausing, so later host pause and resume
     * events are ignored until onPageResume runs again.
     */
    fun pauseOrStop() {
        if (resumePending) {
            getLivePusherViews().forEach {
                val livePusherContext = LivePusherManager.getContext(it.key)
                val livePusher = livePusherContext?.pusher
                livePusherContext?.setPipEnabled(livePusher != null && livePusher.state == 37)
            }
        }
        resumePending = false
        pauseAllPushers(true)
    }

    /**
     * True only for a non-null receiver whose state is 32 or 37; a null receiver gives false.
     */
    private fun ILivePusher?.isPusherPushing(): Boolean {
        return (this != null && state == 32) || (this != null && state == 37)
    }

    /**
     * For each entry, builds an event handler, tells the pusher about the page resume, and
     * restarts preview. Pushing restarts only when the saved autoPush flag is true and the state
     * is 34.
     */
    private fun resumeAllPushers(isPush: Boolean) {
        getLivePusherViews().forEach {
            val livePusher =
                LivePusherManager.getPusher(it.key)
            val eventHandler =
                livePusher?.onCreateEventHandler(context, it.key, it.value)
            livePusher?.onPageResume(isPush)
            eventHandler?.livePusherStartPreview(pusherConfig, EmptyNativeViewCallback())
            if (livePusher != null && (livePusher.getBooleanValue(autoPushKey)
                    && livePusher.state == 34) && eventHandler != null
            ) {
                eventHandler.livePusherStart(pusherConfig, EmptyNativeViewCallback())
            }
        }
    }

    /**
     * Sets the flag before resuming so host lifecycle events apply from this point on.
     */
    fun onPageResume() {
        resumePending = true
        resumeAllPushers(true)
    }

    /**
     * hide=true always gives INVISIBLE. When hide is false or null, a same-layer view is INVISIBLE
     * and any other view is VISIBLE, so this method never makes a same-layer view visible.
     */
    private fun updateVisibility(view: View, isSameLayer: Boolean, hide: Boolean?) {
        FLog.d(TAG, "updateLivePusherView isSameLayer=$isSameLayer  hide=${hide}")
        if (hide == true) {
            view.visibility = View.INVISIBLE
            return
        }
        if (isSameLayer) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * onPagePause runs before updatePusherState, so the state that method reads is the state after
     * the pause notice.
     */
    private fun pauseAllPushers(isPlaySwitch: Boolean) {
        getLivePusherViews().forEach {
            val livePusher =
                LivePusherManager.getPusher(it.key)
            val eventHandler =
                livePusher?.onCreateEventHandler(context, it.key, it.value)
            livePusher?.onPagePause(isPlaySwitch)

            updatePusherState(livePusher, eventHandler)
        }
    }

    private fun updatePusherState(
        livePusher: ILivePusher?,
        eventHandler: ILivePusher.EventHandler?
    ) {
        // The flag becomes false only when the pusher is not pushing and either autopush is not
        // true, the pusher is null, or the state is not 34. Traced: state 32 gives true; state 34
        // with autopush true gives true; state 34 with autopush false gives false.
        if (!(livePusher.isPusherPushing()) && (livePusher?.getLivePusherParams()?.autopush != true || livePusher == null || livePusher.state != 34)
        ) {
            livePusher?.setBooleanValue(autoPushKey, false)
        } else {
            livePusher?.setBooleanValue(autoPushKey, true)
        }

        // Pushers in state 32 or 37 get a full stop; all others only have their preview stopped.
        if (livePusher.isPusherPushing()) {
            eventHandler?.livePusherStop(pusherConfig, EmptyNativeViewCallback())
        } else {
            eventHandler?.livePusherStopPreview(pusherConfig, EmptyNativeViewCallback())
        }
    }

    /**
     * Fails when params are null or no view is stored under the nativeViewId. Otherwise it
     * destroys the pusher, removes the wrapper view found by tag, drops the map entry and reports
     * success.
     */
    fun removeLivePusher(params: String?, callbackId: String?) {

        logMessage(message = "removeLivePusher", params = params, callbackId = callbackId)
        params?.let {
            val id = JSONObject(it).optString("nativeViewId")
            val pusherView = livePusherViews[id]
            if (pusherView == null) {
                pageCore.invokeCallback(
                    callbackId, apiFailString("removeLivePusher")
                )
                return
            }
            LivePusherManager.destroyPusher(context, id, pusherView)
            val wrapper = findViewWithTag<View>(id)
            removeView(wrapper)
            livePusherViews.remove(id)
            pageCore.invokeCallback(callbackId, apiOkString("removeLivePusher"))
            return
        }
        pageCore.invokeCallback(callbackId, apiFailString("removeLivePusher"))
    }

    /**
     * 同层渲染时按组件 key 下发结果，否则按 callbackId 回调
     */
    private fun notifyShowResult(
        animationParams: ShowNativeViewParams,
        callbackId: String?,
        isPusherViewComplete: Boolean
    ) {
        FLog.d(TAG, "showLivePusher  isSuccess=$isPusherViewComplete isSameLayer=${animationParams.isSameLayer}")
        // callbackId is ignored on the same-layer path; the page instead gets an event whose name
        // EmbeddedManager derives from the nativeViewId.
        if (animationParams.isSameLayer) {
            if (isPusherViewComplete) {
                pageCore.sendEvent(
                    EmbeddedManager.getWidgetReadyCallbackName(animationParams.nativeViewId),
                    apiOkString("showLivePusher")
                )
            } else {
                pageCore.sendEvent(
                    EmbeddedManager.getWidgetReadyCallbackName(animationParams.nativeViewId),
                    apiFailString("showLivePusher")
                )
            }
        } else {
            if (isPusherViewComplete) {
                pageCore.invokeCallback(callbackId, apiOkString("showLivePusher"))
            } else {
                pageCore.invokeCallback(callbackId, apiFailString("showLivePusher"))
            }
        }
    }

    /**
     * Reports the duplicate twice: once as a live_pusher_error event for the component, and once
     * as the show result, sent on the same same-layer or callback path that notifyShowResult uses.
     */
    private fun rejectDuplicatePusher(animationParams: ShowNativeViewParams, callbackId: String?) {
        val detail = mutableMapOf<String, Any>(
            "errMsg" to "can insert only one pusher",
            "errno" to 1107001
        )
        dispatchNativeViewEvent(
            "live_pusher_error",
            animationParams.nativeViewId,
            detail
        )
        // Built by hand rather than with apiFailString so that the result also carries errno
        // 1107001.
        val jsonObject = JSONObject()
        jsonObject.put("errMsg", "showLivePusher:fail can insert only one pusher")
        jsonObject.put("errno", 1107001)
        val resultStr = jsonObject.toString()

        if (animationParams.isSameLayer) {
            pageCore.sendEvent(EmbeddedManager.getWidgetReadyCallbackName(animationParams.nativeViewId), resultStr)
        } else {
            pageCore.invokeCallback(callbackId, resultStr)
        }
    }

    /**
     * Returns without calling the callback when the JSON does not parse or when the pusher or view
     * is missing. Otherwise it builds an event handler for the stored view and routes the named
     * task to it.
     */
    fun invokeLivePusherTask(params: String, callback: ICallback) {
        FLog.d(TAG, "invokeLivePusherTask $params")
        val invokeParams = try {
            gSon.fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val livePusher = LivePusherManager.getPusher(invokeParams.nativeViewId)
        val livePusherView = getLivePusherViews()[invokeParams.nativeViewId]
        if (livePusher != null && livePusherView != null) {
            val eventHandler =
                livePusher.onCreateEventHandler(
                    context,
                    invokeParams.nativeViewId,
                    livePusherView
                )
            // The wrapper turns the handler's map results into the JSONObject form that ICallback
            // expects.
            dispatchPusherTask(eventHandler, invokeParams, NativeCallbackWrapper(callback))
        }
    }

    private fun dispatchPusherTask(
        eventHandler: ILivePusher.EventHandler,
        invokeParams: InvokeNativeViewTaskParams,
        callback: INativeView.ICallback
    ) {
        // An eventName with no matching branch runs nothing, and the callback is never invoked.
        when (invokeParams.eventName) {
            "livePusherStopPreview" -> eventHandler.livePusherStopPreview(invokeParams.data, callback)
            "livePusherPauseBGM" -> eventHandler.livePusherPauseBGM(invokeParams.data, callback)
            "livePusherResumeBGM" -> eventHandler.livePusherResumeBGM(invokeParams.data, callback)
            "livePusherSetBGMVolume" -> eventHandler.livePusherSetBGMVolume(invokeParams.data, callback)
            "livePusherResume" -> eventHandler.livePusherResume(invokeParams.data, callback)
            "livePusherToggleTorch" -> eventHandler.livePusherToggleTorch(invokeParams.data, callback)
            "livePusherSetMICVolume" -> eventHandler.livePusherSetMICVolume(invokeParams.data, callback)
            "livePusherStopBGM" -> eventHandler.livePusherStopBGM(invokeParams.data, callback)
            "livePusherPause" -> eventHandler.livePusherPause(invokeParams.data, callback)
            "livePusherStart" -> eventHandler.livePusherStart(invokeParams.data, callback)
            "livePusherStartPreview" -> eventHandler.livePusherStartPreview(invokeParams.data, callback)
            "livePusherPlayBGM" -> eventHandler.livePusherPlayBGM(invokeParams.data, callback)
            "livePusherStop" -> eventHandler.livePusherStop(invokeParams.data, callback)
            "livePusherSnapshot" -> eventHandler.livePusherSnapshot(invokeParams.data, callback)
            "livePusherSwitchCamera" -> eventHandler.livePusherSwitchCamera(invokeParams.data, callback)
        }
    }

    /**
     * Every pusher event reaches the page under one event name; eventName and nativeViewId inside
     * the serialized NativeViewEvent tell the events apart.
     */
    fun dispatchNativeViewEvent(
        eventName: String,
        nativeViewId: String,
        detail: Map<String, Any>
    ) {
        pageCore.sendEvent(
            "custom_event_onLivePusherTask", gSon.toJson(
                NativeViewEvent(
                    eventName,
                    nativeViewId,
                    detail
                )
            )
        )
    }

    /**
     * Maps each pusher callback to a page event for that id. Only onStateChange can instead reach
     * the container-side callBack.
     */
    private fun createPusherCallback(
        id: String,
        callBack: (Map<String, Any>) -> Unit
    ): ILivePusher.Callback {
        return object : ILivePusher.Callback {
            override fun onAudioVolumeNotify(detail: Map<String, Any>) {
                dispatchNativeViewEvent("live_pusher_audiovolumenotify", id, detail)
            }

            override fun onBgmComplete() {
                dispatchNativeViewEvent("live_pusher_bgmcomplete", id, emptyMap())
            }

            override fun onBgmProgress(detail: Map<String, Any>) {
                dispatchNativeViewEvent("live_pusher_bgmprogress", id, detail)
            }

            override fun onBgmStart() {
                dispatchNativeViewEvent("live_pusher_bgmstart", id, emptyMap())
            }

            override fun onError(detail: Map<String, Any>) {
                dispatchNativeViewEvent("live_pusher_error", id, detail)
            }

            override fun onNetStatus(detail: Map<String, Any>) {
                dispatchNativeViewEvent("live_pusher_netstatus", id, detail)
            }

            override fun onStateChange(detail: Map<String, Any>) {
                // A detail whose code equals 1001 first closes every picture-in-picture window for
                // the host, and is then handled like any other state change.
                if (detail.containsKey("code") && detail["code"] == 1001) {
                    PlayerWindowManager.closeAllPipMode(host)
                }
                // A detail carrying this key goes only to callBack, which is what completes
                // showLivePusher; it is not forwarded to the page as a statechange.
                if (detail.containsKey("onPusherPermissionComplete")) {
                    FLog.d(TAG, "onPusherPermissionComplete")
                    callBack.invoke(detail)
                } else {
                    dispatchNativeViewEvent("live_pusher_statechange", id, detail)
                }
            }
        }
    }

    /**
     * Success is reported only when the pusher reports permission completion. Failure is reported
     * when context is null or the manager creates no pusher. If that completion never comes, the
     * show request is never answered.
     */
    private fun addLivePusher(
        animationParams: ShowNativeViewParams,
        callBack: (isPusherViewComplete: Boolean) -> Unit
    ) {
        if (livePusherViews.containsKey(animationParams.nativeViewId)) {
            callBack.invoke(true)
            return
        }
        if (context == null) {
            callBack.invoke(false)
            return
        }
        val livePusherParams = gSon.fromJson(
            gSon.toJson(animationParams.params),
            LivePusherParams::class.java
        )

        // Computed before the picture-in-picture window is closed, so attachedPipMode records
        // whether that window was showing this same stream; an empty key never counts as a match.
        val cacheKey = LivePusherContext.buildCacheKey(pageCore, livePusherParams?.url)
        val attachedPipMode =
            cacheKey.isNotEmpty() && PlayerWindowManager.livePusherInPipMode?.cacheKey == cacheKey

        PlayerWindowManager.closeLivePusherPipMode(host)

        val livePusher =
            LivePusherManager.createPusher(pageCore.host, animationParams.nativeViewId)
        if (livePusher != null) {
            // Posted on this view, success fires 200 ms after the permission state change.
            val callback: (Map<String, Any>) -> Unit = {
                postDelayed({
                    callBack.invoke(true)
                }, 200)
            }
            val livePusherView = livePusher.onCreateLivePusher(
                context,
                livePusherParams,
                animationParams,
                createPusherCallback(animationParams.nativeViewId, callback)
            )
            val style = animationParams.style
            FLog.d(TAG, "addLivePusher style=${style}")
            // The tag lets updatePusherLayout and removeLivePusher find this wrapper, and the
            // pusher view fills the wrapper completely.
            val container = FrameLayout(context).apply {
                tag = animationParams.nativeViewId
                addView(livePusherView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
            // Size and margins come from style, with 0 for any absent value, the same as in
            // updatePusherLayout.
            val layoutParams = FrameLayout.LayoutParams(
                style?.width?.dpToPixels(context).orZero(),
                style?.height?.dpToPixels(context).orZero()
            ).apply {
                leftMargin = style?.left?.dpToPixels(context).orZero()
                topMargin = style?.top?.dpToPixels(context).orZero()
            }
            // Read back by updateLivePusher, so later updates keep the same-layer mode chosen
            // here.
            livePusherView.setTag(R.id.fin_live_same_layer, animationParams.isSameLayer)
            updateVisibility(livePusherView, animationParams.isSameLayer, livePusherParams?.hide)
            addView(container, layoutParams)
            livePusherViews[animationParams.nativeViewId] = livePusherView
            // Runs after the view is stored and attached, because the context is built from this
            // view.
            attachPipMode(livePusher, livePusherView, attachedPipMode)
        } else {
            callBack.invoke(false)
        }
    }

    /**
     * Builds the picture-in-picture context for the new pusher and stops here if the manager
     * returns none. When the closed window was showing this stream, it calls stopPipMode with
     * false, then registers a navigation listener for the context.
     */
    private fun attachPipMode(
        livePusher: ILivePusher,
        livePusherView: View,
        attachedPipMode: Boolean
    ) {
        val pipContext =
            LivePusherManager.createContext(
                host,
                livePusher,
                livePusherView,
                pageCore
            ) ?: return
        pipContext.computeCacheKey()
        if (attachedPipMode) {
            pipContext.stopPipMode(pipContext, false)
        }
        setPictureInPLaunchListener(pipContext)
    }

    private fun setPictureInPLaunchListener(pipContext: LivePusherContext) {
        // A new listener is added for each pusher added, and each listener is bound to its own
        // context.
        pageCore.addNavigationListener(LivePusherContainer.PipModeListener(pipContext))
    }

    /**
     * Adapts map-based native results to ICallback by wrapping each map in a JSONObject.
     */
    private class NativeCallbackWrapper(private val callback: ICallback) :
        INativeView.ICallback {

        override fun onSuccess(data: Map<String, Any>) {
            callback.onSuccess(JSONObject(data))
        }

        override fun onFail(data: Map<String, Any>) {
            callback.onFail(JSONObject(data))
        }
    }

    /**
     * onOpen stops picture-in-picture only when this context is the one currently shown;
     * onNavigateBack goes fullscreen in pop mode; onNavigateTo enters picture-in-picture in push
     * mode.
     */
    private class PipModeListener(private val pipContext: LivePusherContext) :
        PageNavigationListener {
        override fun onOpen(openType: String) {
            FLog.d("$TAG-PIP", "onShow : $openType")
            if (PlayerWindowManager.livePusherInPipMode == pipContext) {
                pipContext.stopPipMode(pipContext, true)
            }
        }

        override fun onNavigateBack() {
            super.onNavigateBack()
            FLog.d("$TAG-PIP", "onPop")
            if (pipContext.params?.isPopMode == true) {
                pipContext.setFullscreen(true)
            }
        }

        override fun onNavigateTo() {
            super.onNavigateTo()
            FLog.d("$TAG-PIP", "onPush")
            if (pipContext.params?.isPushMode == true) {
                pipContext.enterPipMode(false)
            }
        }
    }

    companion object {
        /**
         * PipModeListener logs under this tag with a -PIP suffix.
         */
        private const val TAG = "LivePusherContainer"
    }
}
