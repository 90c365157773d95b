/*
 * Shows a live pusher in a small floating picture-in-picture window by building a second pusher
 * from copies of an existing pusher's settings. attachLivePusher records the source context,
 * creates the new pusher with pipMode set and adds its view to the container. It then starts the
 * pusher and registers a lifecycle observer that starts it on resume and stops it on pause.
 * Tapping the window steps back to the owning page. The close button detaches the pusher, runs the
 * close callback and clears the manager's record of the pusher in picture-in-picture.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.LiveView
import com.syvonix.lib.applet.media.video.livecontainer.LivePusherManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.page.PageContainer

@SuppressLint("ViewConstructor")
class PipLivePusherView(
        private val host: Host
) : LiveView(host) {

    companion object

    /**
     * Context of the pusher built for this window; it stays null until attach succeeds and is
     * reset by detach.
     */
    var pipLivePusherContext: LivePusherContext? = null
    /**
     * Source context; it is set before attach can return early, so close works even when no new
     * pusher was created.
     */
    private var livePusherContext: LivePusherContext? = null
    /**
     * These lookups are deferred and must first run after init inflates the layout containing
     * these ids.
     */
    private val pipLivePusherContainerLazy = lazy { findViewById<FrameLayout>(R.id.pip_live_pusher_container) }
    private val closeBtnLazy = lazy { findViewById<ImageView>(R.id.pip_live_pusher_close_btn) }
    private val pipLivePusherContainer: FrameLayout by pipLivePusherContainerLazy
    private val closeBtn: ImageView by closeBtnLazy
    private var internalCloseCallback: (() -> Unit)? = null
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onResume() {
            super.onResume()
            pipLivePusherContext?.start()
        }

        override fun onPause() {
            super.onPause()
            pipLivePusherContext?.stop()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_pip_live_pusher, this, true)
        id = R.id.fin_applet_pip_live_pusher
        setBackgroundColor(Color.BLACK)

        setOnClickListener {
            livePusherContext?.let {
                val orientationInfo = it.host.orientationInfo
                // With no page core, -1 is looked up; if no container is found, target is null and
                // the loop is skipped.
                var target: PageContainer? = orientationInfo?.findPageContainer(it.pageCore?.pageId ?: -1)
                // Go back until the page that owns the live pusher is the current one
                while (target != null && target != orientationInfo?.currentPageContainer) {
                    // currentPageContainer is read again on each pass, so the loop stops once the
                    // owning page is current.
                    it.host.navigateBack()
                }
            }
        }

        closeBtn.setOnClickListener {
            close()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This also covers a window removed without detachLivePusher, so it stops getting
        // lifecycle events.
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        internalCloseCallback = callback
    }

    fun attachLivePusher(livePusherContext: LivePusherContext) {
        this.livePusherContext = livePusherContext
        val pusher = livePusherContext.pusher ?: return
        // When the source has no pusher or none can be instantiated, only the source context is
        // kept.
        val pusherForPip = LivePusherManager.instantiatePusher(host) ?: return
        // The JSON round trip builds new objects, so the pipMode change below does not touch the
        // source pusher's settings.
        val livePusherParams = gSon.fromJson(gSon.toJson(pusher.livePusherParams), LivePusherParams::class.java)
        val showNativeViewParams =
                gSon.fromJson(gSon.toJson(pusher.showNativeViewParams), ShowNativeViewParams::class.java)
        showNativeViewParams.pipMode = true
        val nativeView =
                pusherForPip.onCreateLivePusher(
                        context,
                        livePusherParams,
                        showNativeViewParams,
                        EmptyLivePusherCallback()
                )
        // Reuses the source page core so the click handler can locate the owning page.
        pipLivePusherContext = LivePusherContext(host, pusherForPip, nativeView, livePusherContext.pageCore)
        // Added with the container's default layout params.
        pipLivePusherContainer.addView(nativeView)
        pipLivePusherContext?.start()
        // The observer is registered only after a pusher exists; detach and window removal
        // unregister it.
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    fun detachLivePusher() {
        // When nothing is attached, the null check skips the stop and the remaining steps still
        // run.
        pipLivePusherContext?.stop()
        pipLivePusherContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        pipLivePusherContext = null
    }

    fun close() {
        // Does nothing unless attachLivePusher has recorded a source context.
        livePusherContext?.let { ctx ->
            detachLivePusher()
            internalCloseCallback?.invoke()
            // Uses the source context's view id to report that the component left
            // picture-in-picture.
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(ctx.host, ctx.nativeViewId, false)
            PlayerWindowManager.livePusherInPipMode = null
        }
    }

}
