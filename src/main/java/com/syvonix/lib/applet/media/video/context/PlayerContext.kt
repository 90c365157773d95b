/*
 * Wraps a remote IPlayer for a page's video player, adding local state, listener fan-out and a
 * poster or first-frame preview. Most methods first check PlayerServiceManager.isReady() and
 * return a neutral value (0, false, -1, "" or 1 for duration) when the service is not ready.
 * Player events arrive on nine Stub objects, which are registered once on the first setDataSource,
 * and each stub posts to its own listener list on the main thread. bindPage must come first,
 * because applyOptions, autoPlay and attachVideoPlayer dereference its page and options with !!.
 * Option updates are diffed field by field through reflection and routed through
 * dispatchOptionValueChanged.
 */
package com.syvonix.lib.applet.media.video.context

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.RemoteException
import android.util.Patterns
import android.view.Surface
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import androidx.lifecycle.Lifecycle
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.BackgroundPlaybackListener
import com.syvonix.lib.applet.media.video.BufferingUpdateListener
import com.syvonix.lib.applet.media.video.CompletionListener
import com.syvonix.lib.applet.media.video.ErrorListener
import com.syvonix.lib.applet.media.video.InfoListener
import com.syvonix.lib.applet.media.video.PositionChangeCallback
import com.syvonix.lib.applet.media.video.PreparedListener
import com.syvonix.lib.applet.media.video.SeekCompleteListener
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.media.video.PrepareCallback
import com.syvonix.lib.applet.media.video.VideoOrientationUtils
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.events.VideoBufferListener
import com.syvonix.lib.applet.media.video.events.VideoControlsListener
import com.syvonix.lib.applet.media.video.events.VideoErrorListener
import com.syvonix.lib.applet.media.video.events.VideoInfoListener
import com.syvonix.lib.applet.media.video.events.VideoSeekListener
import com.syvonix.lib.applet.media.video.events.VideoStateListener
import com.syvonix.lib.applet.media.video.events.VideoTimeUpdateListener
import com.syvonix.lib.applet.media.video.server.FinMediaPlayerClient
import com.syvonix.lib.applet.media.video.server.OnPreparedImpl
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.model.autoPauseIfOpenNative
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.ext.LineUtils
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.dpToPixelsF
import com.syvonix.lib.applet.modules.ext.isFalse
import com.syvonix.lib.applet.modules.ext.isNotFalse
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.cover.ICover
import com.syvonix.lib.applet.page.components.coverview.model.Position
import com.syvonix.lib.applet.page.components.coverview.model.Style
import com.syvonix.lib.applet.utils.AsyncChain
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MainHandler

import org.json.JSONObject

import java.io.File
import java.lang.reflect.Modifier
import java.util.LinkedList

/**
 * Holds per-player state that outlives any single VideoPlayer view. attachVideoPlayer hands
 * overlays, frames and the surface from one view to the next while the IPlayer stays the same.
 */
class PlayerContext(
    val host: Host,
    val iPlayer: IPlayer
) : PlayerContextApi {

    /**
     * Receives the preview bitmap plus its origin tag from loadPoster: "poster", "frame", or
     * "m3u8" with a null bitmap.
     */
    interface FrameCallback {
        fun onFrameReady(bitmap: Bitmap?, from: String)
    }

    /**
     * Captured once at construction. It is used for network checks, dp conversion and as the
     * context handleMessage passes to startPlaybackForState.
     */
    private val activity: FragmentActivity = host.activity

    /**
     * Null until startPlayback derives it from the video size; reset and release clear it again.
     */
    var landscape: Boolean? = null
        private set
    var fullscreen = false
    /**
     * When true, resolvePageId and resolvePlayerId return the cached ids instead of querying the
     * player.
     */
    var floating = false
    /**
     * enterPipMode does nothing unless this is true.
     */
    var pipEnabled = false

    var pageCore: PageCore? = null
        private set
    var options: PlayerOptions? = null
        private set

    var videoPlayer: VideoPlayer? = null

    /**
     * These are the ids resolved while floating. This class reads them but never assigns them.
     */
    var cachedPageId = -1
    var cachedPlayerId = ""

    /**
     * MD5 of the page path plus the source, recomputed only by updatePlayerIdHash.
     */
    var playerIdHash = ""
        private set

    /**
     * The last surface delivered by the attached view's requestSurface. It is handed back to the
     * player when background playback stops through completion, error or the
     * exitBackgroundPlayback message.
     */
    private var surface: Surface? = null
    /**
     * The pending first-frame extraction. loadPoster cancels it when a different source arrives.
     */
    private var frameTask: AsyncChain<*>? = null

    /**
     * The source whose frame is being extracted. It is cleared when the task succeeds or fails, so
     * a repeat request for the same source is short-circuited only while extraction is in flight.
     */
    private var lastSource: String? = null
    private var lastPoster: String? = null
    /**
     * The most recent preview bitmap from extractFrame. setFrameCallback replays it to a newly set
     * callback.
     */
    var lastFrame: Bitmap? = null
        private set

    /**
     * A snapshot of the render view taken on entering background playback. It is shown by a newly
     * attached view and passed to background listeners, and stopBackgroundPlayback and release
     * clear it.
     */
    private var backgroundFrame: Bitmap? = null
    private var frameCallback: FrameCallback? = null

    /**
     * The latest buffering percentage. seekTo uses it to cap seeks on network sources while
     * offline.
     */
    private var maxSeekPercent = 0
    /**
     * The first positive duration reported by the player. 0 means not yet known, and reset clears
     * it for a new source.
     */
    private var cachedDuration = 0
    /**
     * Pairs a paused position with the frame captured at it, so re-attaching a view while paused
     * reuses that frame. It is dropped once a position update reports another position.
     */
    private var positionFrame: Pair<Int, Bitmap?>? = null

    /**
     * The origin tag that goes with lastFrame.
     */
    private var frameSource = ""

    /**
     * Set by startPlayback and cleared only by reset; release leaves it as is.
     */
    var started = false
        private set
    /**
     * A snapshot of the previous view's control bars taken in attachVideoPlayer. isControlsVisible
     * returns it rather than the live controls.
     */
    private var controlsVisible = true

    // Flags such as danmu state, locking and pending auto play
    private val extras = Bundle()

    /**
     * Guards registerPlayerCallbacks so the stubs are handed to the player once. release clears it
     * so a later setDataSource registers them again.
     */
    private var callbacksAttached = false
    /**
     * Each Stub below receives one kind of player event and forwards it to its own listener list
     * through dispatch. Listeners therefore run later on the main thread, not on the thread that
     * delivered the event.
     */
    private val stateCallbacks = object : StateChangeCallback.Stub() {
        val callbacks = LinkedList<PlayerContextApi.StateCallback>()

        override fun onStateChanged(player: IPlayer?, state: Int) {
            dispatch(callbacks) { it.onStateChanged(this@PlayerContext, state) }
        }
    }

    private val positionCallbacks = object : PositionChangeCallback.Stub() {
        val callbacks = LinkedList<PlayerContextApi.PositionCallback>()

        override fun onPositionChanged(player: IPlayer?, position: Int, duration: Int) {
            // A cached paused frame is valid only at its own position, so any other reported
            // position discards it before listeners see the update.
            if (positionFrame != null && positionFrame?.first != position) {
                positionFrame = null
            }
            dispatch(callbacks) { it.onTimeUpdate(this@PlayerContext, position, duration) }
        }
    }

    private val backgroundCallbacks = object : BackgroundPlaybackListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.BackgroundCallback>()

        override fun onBackgroundPlaybackChanged(player: IPlayer?, inBackground: Boolean) {
            dispatch(callbacks) { it.onBackground(this@PlayerContext, inBackground, backgroundFrame) }
        }
    }

    private val preparedCallbacks = object : PreparedListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.PreparedCallback>()

        override fun onPrepared(player: IPlayer?) {
            dispatch(callbacks) { it.onPrepared(this@PlayerContext) }
        }
    }

    private val infoCallbacks = object : InfoListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.InfoCallback>()

        override fun onInfo(player: IPlayer?, what: Int, extra: Int): Boolean {
            // Always reports true once the listeners are queued; dispatch does not wait for them.
            dispatch(callbacks) { it.onPlayerInfo(this@PlayerContext, what, extra) }
            return true
        }
    }

    private val bufferingCallbacks = object : BufferingUpdateListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.BufferingCallback>()

        override fun onBufferingUpdate(player: IPlayer?, percent: Int) {
            // Recorded before dispatch so that seekTo can use it at once.
            maxSeekPercent = percent
            dispatch(callbacks) { it.onBufferUpdate(this@PlayerContext, percent) }
        }
    }

    private val seekCallbacks = object : SeekCompleteListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.SeekCallback>()

        override fun onSeekComplete(player: IPlayer?) {
            dispatch(callbacks) { it.onSeeked(this@PlayerContext) }
        }
    }
    private val completionCallbacks = object : CompletionListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.CompletionCallback>()

        override fun onCompletion(player: IPlayer?) {
            // Completion first ends any background playback, passing the last known surface, and
            // only then notifies listeners.
            stopBackgroundPlayback(surface)
            dispatch(callbacks) { it.onCompletion(this@PlayerContext) }
        }
    }

    private val errorCallbacks = object : ErrorListener.Stub() {
        val callbacks = LinkedList<PlayerContextApi.ErrorCallback>()

        override fun onError(player: IPlayer?, what: Int, extra: Int): Boolean {
            // As with completion, an error ends background playback before listeners are told.
            stopBackgroundPlayback(surface)
            dispatch(callbacks) {
                it.onError(this@PlayerContext, what, extra, "error(what=$what, extra=$extra)")
            }
            return true
        }
    }

    /**
     * Added in bindPage and removed in release. It forwards the host's pause and resume to the
     * player's video view.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onPause() {
            pauseVideoView()
        }

        override fun onResume() {
            resumeVideoView()
        }
    }

    /**
     * Reports a locally raised error with what and extra both set to -1, and a null message
     * becomes "". Unlike player errors, it does not stop background playback.
     */
    fun notifyError(message: String?) {
        dispatch(errorCallbacks.callbacks) {
            it.onError(this, -1, -1, message ?: "")
        }
    }

    /**
     * Has no effect while no view is attached.
     */
    fun setExtractCallback(callback: (Bitmap, File?, Uri?, width: Int, height: Int, playing: Boolean) -> Unit) {
        videoPlayer?.setExtractCallback(callback)
    }

    fun setCurrentRotation(rotation: Int) {
        videoPlayer?.getRenderView()?.setCurrentRotation(rotation)
    }

    /**
     * Pushes the bound options to the player in this order: the initial-time flag, loop, mute,
     * danmu (skipped while floating), playback info, then autoPlay. It is called from bindPage
     * after pageCore is set, which is what the !! relies on.
     */
    private fun applyOptions() {
        val options = this.options ?: return

        // orZero turns a missing initial time into 0, so only a positive value calls
        // setInitialTimeWillWork.
        if (options.initialTime.orZero().toFloat() > 0f) {
            options.setInitialTimeWillWork()
        }
        this.setLooping(options.loop == true)
        this.setMuted(options.muted == true)
        if (!floating) {
            isDanmuActive = options.enableDanmu == true
        }
        this.setPlaybackInfo(
            options.title,
            options.getBackgroundPoster(pageCore!!),
            options.durationInMillSeconds.toInt()
        )
        applyFullscreen(options.enableAutoRotation == true)
        this.autoPlay()
    }

    /**
     * Registers all nine stubs on the first call. Because it is called from setDataSource, no
     * player events are forwarded before the first source is set, even though bindPage has already
     * added listeners.
     */
    private fun registerPlayerCallbacks() {
        if (!callbacksAttached) {
            iPlayer.setOnStateChangeCallback(stateCallbacks)
            iPlayer.setOnPositionChangeCallback(positionCallbacks)
            iPlayer.setOnBackgroundPlaybackListener(backgroundCallbacks)
            iPlayer.setOnPreparedListener(preparedCallbacks)
            iPlayer.setOnInfoListener(infoCallbacks)
            iPlayer.setOnBufferingUpdateListener(bufferingCallbacks)
            iPlayer.setOnSeekCompleteListener(seekCallbacks)
            iPlayer.setOnCompletionListener(completionCallbacks)
            iPlayer.setOnErrorListener(errorCallbacks)
            callbacksAttached = true
        }
    }

    private fun applyFullscreen(enableAutoRotation: Boolean) {
    }

    /**
     * A RemoteException is printed and swallowed so that lifecycle callbacks carry on;
     * resumeVideoView does the same.
     */
    fun pauseVideoView() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        try {
            iPlayer.onVideoViewPause()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun resumeVideoView() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        try {
            iPlayer.onVideoViewResume()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun pausePlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.pause()
    }

    /**
     * Tears down in order: detaches the view, stops lifecycle forwarding, empties every listener
     * list, and drops the page, options and cached frames. It then releases the player and allows
     * the stubs to be registered again. If the service is not ready, nothing is cleared.
     */
    fun release() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        videoPlayer?.detach()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        stateCallbacks.callbacks.clear()
        positionCallbacks.callbacks.clear()
        backgroundCallbacks.callbacks.clear()
        preparedCallbacks.callbacks.clear()
        infoCallbacks.callbacks.clear()
        errorCallbacks.callbacks.clear()
        bufferingCallbacks.callbacks.clear()
        seekCallbacks.callbacks.clear()
        completionCallbacks.callbacks.clear()
        pageCore = null
        options = null
        videoPlayer = null
        lastFrame = null
        backgroundFrame = null
        landscape = null
        positionFrame = null
        iPlayer.release()
        callbacksAttached = false
    }

    /**
     * After the reset, a fresh surface is requested from the view only when
     * FinMediaPlayerClient.hasIjkPlayer() is true.
     */
    fun resetPlayer() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.reset()
        if (FinMediaPlayerClient.hasIjkPlayer()) {
            videoPlayer?.requestSurface { setSurface(it) }
        }
    }

    /**
     * Captures the current render frame before switching, so background listeners and a later
     * attachVideoPlayer can show it.
     */
    fun enterBackgroundPlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        backgroundFrame = videoPlayer?.getRenderView()?.captureFrame()
        iPlayer.startBackgroundPlayback()
    }

    fun stopPlayback() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.stop()
    }

    fun exitFullscreen() {
        PlayerWindowManager.stopFullscreenMode(host)
    }

    fun exitPipMode() {
        PlayerWindowManager.stopVideoPipMode(host)
    }

    /**
     * Moves the player toward playback from its current state, calling itself again after each
     * asynchronous step. States -1, 8 and 0 load the source; 1, 2, 6 and 7 prepare, with 7 also
     * re-requesting a surface; 3 and 5 start. Other states and missing options do nothing. The
     * chain continues until it reaches a state that starts playback or has no branch.
     */
    fun startPlaybackForState(context: Context) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        val options = this.options ?: return

        when (this.getState()) {
            -1, 8 -> {
                options.getSource(pageCore!!) { src ->
                    setDataSource(src)
                    startPlaybackForState(context)
                }
            }
            0 -> {
                options.getSource(pageCore!!) { src ->
                    setDataSource(src)
                    startPlaybackForState(context)
                }
            }
            1, 2 -> {
                prepareAsync(object : OnPreparedImpl() {
                    override fun onPreparedAtMainThread() {
                        startPlaybackForState(context)
                    }
                })
            }
            3 -> {
                // The callback seeks only when the initial time lies strictly inside the media.
                // With duration 60000, a time of 30000 seeks, while 0 or 60000 does not.
                // startPlayback is called right after the request rather than from inside the
                // callback.
                options.getInitialTimeInMillSeconds { time ->
                    if (time in 1 until duration) {
                        clampSeek(time)
                    }
                    true
                }
                startPlayback(false)
            }
            5 -> {
                startPlayback(false)
            }
            6 -> {
                prepareAsync(object : OnPreparedImpl() {
                    override fun onPreparedAtMainThread() {
                        startPlaybackForState(context)
                    }
                })
            }
            7 -> {
                videoPlayer?.requestSurface { setSurface(it) }
                prepareAsync(object : OnPreparedImpl() {
                    override fun onPreparedAtMainThread() {
                        startPlaybackForState(context)
                    }
                })
            }
        }
    }

    /**
     * Applies the autoplay option to the current state. State 2 returns at once, and 0 loads and
     * prepares the source. 5 and 7 start only with autoplay on, 3 seeks to the initial time and
     * starts with autoplay on, and 6 resets the player and evaluates again.
     */
    fun autoPlay() {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        if (getState() == 2) {
            return
        }

        val options = this.options ?: return

        val autoplay = options.autoplay == true

        // The shared start step: when autoplay is on, it seeks to an initial time inside the
        // media, then starts.
        val play = {
            if (autoplay) {
                options.getInitialTimeInMillSeconds { time ->
                    if (time in 1 until duration) {
                        clampSeek(time)
                    }
                    true
                }
                startPlayback(false)
            }
        }

        when {
            getState() == 0 -> {
                // Relies on bindPage having set pageCore.
                options.getSource(this.pageCore!!) { source ->
                    setDataSource(source)
                    prepareAsync(object : OnPreparedImpl() {
                        override fun onPreparedAtMainThread() {
                            // Once prepared, three checks can defer playback. First, a paused
                            // activity with native-open auto pause returns without recording
                            // anything.
                            if (this@PlayerContext.getFlag("isActivityPaused")
                                && autoPauseIfOpenNative(this@PlayerContext.options)
                            ) return

                            // Second, if a resume-time play is already pending or the page's
                            // player container reports inactive, and navigate auto pause is not
                            // off, autoPlayIfResume is recorded and playback stops here.
                            val autoPlayIfResume = this@PlayerContext.getFlag("autoPlayIfResume")
                            if ((autoPlayIfResume || pageCore?.videoPlayerContainer?.isActive().isFalse)
                                && this@PlayerContext.options?.autoPauseIfNavigate.isNotFalse
                            ) {
                                this@PlayerContext.putFlag("autoPlayIfResume", true)
                                return
                            }

                            // Third, if the host is not resumed and no background playback is
                            // running, autoPlayIfResumeNative is recorded instead of starting.
                            if (!isInBackgroundPlayback()
                                && !host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)
                            ) {
                                this@PlayerContext.putFlag("autoPlayIfResumeNative", true)
                                return
                            }

                            play()
                        }
                    })
                }
            }
            // States 5 and 7 start directly, without seeking to the initial time.
            getState() in arrayOf(5, 7) -> {
                if (autoplay) {
                    startPlayback(false)
                }
            }
            getState() == 3 -> {
                play()
            }
            getState() == 6 -> {
                resetPlayer()
                autoPlay()
            }
        }
    }

    fun isPaused(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return iPlayer.isPaused
    }

    fun isPlaying(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return iPlayer.isPlaying
    }

    val playerTag: String
        get() {
            if (!PlayerServiceManager.isReady()) {
                return ""
            }

            return iPlayer.tag
        }

    fun setDataSource(uri: String?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.setDataSource(uri)

        registerPlayerCallbacks()
        extractFrame(uri)
    }

    /* Position */

    override fun getCurrentPosition(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return iPlayer.currentPosition
    }

    fun seekTo(positionInMillSeconds: Int) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        // Seeks are ignored in these states; -1 is also what getState returns before the service
        // is ready.
        if (getState() in arrayOf(0, 1, 2, 6, -1)) return

        // Offline network sources can only seek within the buffered range
        if (URLUtil.isNetworkUrl(options?.src)
            && !NetworkUtils2.isNetworkConnected(activity) && maxSeekPercent > 0
            && positionInMillSeconds > duration * maxSeekPercent / 100
        ) {
            // For example, with duration 200000 and maxSeekPercent 40 the limit is 80000, so an
            // offline seek to 90000 is logged and dropped. With maxSeekPercent 0 no limit applies.
            FLog.d("PlayerContext", "seekTo $positionInMillSeconds returned")
            return
        }

        iPlayer.seekTo(positionInMillSeconds)
    }

    /**
     * A target at or past the end seeks to 0 instead. For example, with duration 60000, a position
     * of 60000 seeks to 0.
     */
    private fun clampSeek(position: Int) {
        if (position >= duration) seekTo(0) else seekTo(position)
    }

    /**
     * Passing endingPlayer as true skips asking the attached view for a surface. The method also
     * marks started and derives landscape from the video size read right after start.
     */
    fun startPlayback(endingPlayer: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.start()
        if (!endingPlayer) {
            videoPlayer?.requestSurface {
                setSurface(it)
            }
        }
        started = true

        val width = getVideoWidth()
        val height = getVideoHeight()
        landscape = VideoOrientationUtils.isLandscape(width, height)
    }

    fun setLooping(looping: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.setLooping(looping)
    }

    fun setMuted(muted: Boolean) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.setMuted(muted)
    }

    /* State */

    fun getPageId(): Int {
        if (!PlayerServiceManager.isReady()) {
            return -1
        }

        return iPlayer.pageId
    }

    override fun getPlayerId(): String {
        if (!PlayerServiceManager.isReady()) {
            return ""
        }

        return iPlayer.playerId
    }

    override fun getVideoHeight(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return iPlayer.videoHeight
    }

    /**
     * Returns the cached positive duration if it is known. Otherwise it returns 1 when the service
     * is not ready, or else the player's value, which is cached only when positive. A 0 or
     * negative value is returned as is and queried again on the next call.
     */
    override fun getDuration(): Int {
            if (cachedDuration > 0) {
                return cachedDuration
            }

            if (!PlayerServiceManager.isReady()) {
                return 1
            }

            val v = iPlayer.duration
            if (v > 0) {
                cachedDuration = v
            }

            return v
        }

    override fun getVideoWidth(): Int {
        if (!PlayerServiceManager.isReady()) {
            return 0
        }

        return iPlayer.videoWidth
    }

    fun getState(): Int {
        if (!PlayerServiceManager.isReady()) {
            return -1
        }

        return iPlayer.state
    }

    fun isInBackgroundPlayback(): Boolean {
        if (!PlayerServiceManager.isReady()) {
            return false
        }

        return iPlayer.isInBackgroundPlayback
    }

    /**
     * Looks up the player by its resolved ids, so a floating player is found by its cached ids.
     */
    val isFullscreen: Boolean
        get() = PlayerWindowManager.isInFullscreenMode(resolvePageId(), resolvePlayerId())

    /**
     * Asks the window manager about the host as a whole, unlike isFullscreen.
     */
    val isFloating: Boolean
        get() = PlayerWindowManager.isVideoInPipMode(host)

    val isMuted: Boolean
        get() {
            if (!PlayerServiceManager.isReady()) {
                return false
            }

            return iPlayer.isMuted
        }

    /* Events Listeners */

    fun addStateListener(callback: PlayerContextApi.StateCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(callback, stateCallbacks.callbacks)
        callback.onStateChanged(this, getState())
    }

    fun removeStateListener(callback: PlayerContextApi.StateCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(callback, stateCallbacks.callbacks)
    }

    /**
     * The listener receives the current position and duration at once.
     */
    fun addPositionListener(callback: PlayerContextApi.PositionCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(callback, positionCallbacks.callbacks)
        callback.onTimeUpdate(this, getCurrentPosition(), duration)
    }

    fun removePositionListener(callback: PlayerContextApi.PositionCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(callback, positionCallbacks.callbacks)
    }

    /**
     * The listener receives the current background status and snapshot at once.
     */
    fun addBackgroundListener(listener: PlayerContextApi.BackgroundCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(listener, backgroundCallbacks.callbacks)
        listener.onBackground(this, isInBackgroundPlayback(), backgroundFrame)
    }

    fun removeBackgroundListener(listener: PlayerContextApi.BackgroundCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(listener, backgroundCallbacks.callbacks)
    }

    /**
     * Info, buffering, seek and error listeners get no initial call.
     */
    fun addInfoListener(listener: PlayerContextApi.InfoCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(listener, infoCallbacks.callbacks)
    }

    fun removeInfoListener(listener: PlayerContextApi.InfoCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(listener, infoCallbacks.callbacks)
    }

    fun addBufferingListener(listener: PlayerContextApi.BufferingCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(listener, bufferingCallbacks.callbacks)
    }

    fun removeBufferingListener(listener: PlayerContextApi.BufferingCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(listener, bufferingCallbacks.callbacks)
    }

    fun addSeekListener(listener: PlayerContextApi.SeekCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(listener, seekCallbacks.callbacks)
    }

    fun removeSeekListener(listener: PlayerContextApi.SeekCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(listener, seekCallbacks.callbacks)
    }

    fun addErrorListener(listener: PlayerContextApi.ErrorCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        addToList(listener, errorCallbacks.callbacks)
    }

    fun removeErrorListener(listener: PlayerContextApi.ErrorCallback) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        removeFromList(listener, errorCallbacks.callbacks)
    }

    /**
     * Moves playback onto a new view. It records control visibility from the old view, moves the
     * ICover overlays and detaches the old view. It binds the new view with a frame to show: the
     * background snapshot, else the paused frame, else none. It then routes the new surface to the
     * player, applies fit mode, controls and danmu, and re-seeks to the current position if
     * paused. options and pageCore must already be bound.
     */
    fun attachVideoPlayer(newVideoPlayer: VideoPlayer) {
        var controlsVisible = true
        var progress = 1f
        videoPlayer?.let { player ->
            controlsVisible = !player.getControlsView().isControlBarsHidden()
            progress = player.getControlsView().getControlBarsAlpha()
        }
        // For example, bars that are not hidden but faded to alpha 0.4 count as hidden. With no
        // previous view, both defaults keep the controls visible.
        this.controlsVisible = controlsVisible && (progress >= 0.5f)
        // ICover overlays move before the old player is detached.
        moveChildrenTo(newVideoPlayer)
        val isPaused = isPaused()
        var positionFrame: Bitmap? = null
        videoPlayer?.let { player ->
            var frame: Bitmap? = player.detach()
            setFrameCallback(null)
            player.getControlsView().setOnControlBarsToggleListener(null)
            // While paused, a frame cached for this same position is reused in place of the
            // detached one. Otherwise the detached frame is cached against the current position.
            if (isPaused) {
                if (this.positionFrame != null) {
                    if (this.positionFrame!!.first != getCurrentPosition()) {
                        this.positionFrame = Pair(getCurrentPosition(), frame)
                    } else {
                        frame = this.positionFrame!!.second
                    }
                } else {
                    this.positionFrame = Pair(getCurrentPosition(), frame)
                }
                positionFrame = frame
            }
        }
        val pageId = resolvePageId()
        val playerId = resolvePlayerId()
        val frameToSet = when {
            isInBackgroundPlayback() -> backgroundFrame
            isPaused -> positionFrame
            else -> null
        }
        newVideoPlayer.bind(pageId, playerId, frameToSet)
        // During background playback the surface is only remembered, not given to the player;
        // stopBackgroundPlayback hands it over later.
        newVideoPlayer.requestSurface { surface ->
            if (!isInBackgroundPlayback()) {
                setSurface(surface)
            }
            this.surface = surface
        }
        val objectFit = options!!.fitMode
        newVideoPlayer.getControlsView().also { controller ->
            controller.setOnControlBarsToggleListener(VideoControlsListener(pageCore!!))
            controller.setObjectFitMode(objectFit)
        }
        setFrameCallback(newVideoPlayer.getControlsView())
        newVideoPlayer.getRenderView().also { renderView ->
            renderView.setVideoSize(getVideoWidth(), getVideoHeight())
            renderView.setObjectFitMode(objectFit)
        }
        newVideoPlayer.setDanmuEnable(this.isDanmuActive)
        this.videoPlayer = newVideoPlayer
        if (this.isPaused()) this.seekTo(this.getCurrentPosition())
    }

    /**
     * Collects the ICover children first and moves them afterwards, because removing views while
     * indexing would shift the remaining indices. Each child keeps its layout params.
     */
    private fun moveChildrenTo(newVideoPlayer: VideoPlayer) {
        videoPlayer?.let {
            val children = mutableListOf<View>()
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is ICover<*>) {
                    children.add(child)
                }
            }
            children.forEach { child ->
                val lp = child.layoutParams
                it.removeView(child)
                newVideoPlayer.addView(child, lp)
            }
        }
    }

    /** Whether this player shows in the floating window. */
    fun isInPipMode(): Boolean = isFloating

    /** Locks or unlocks the player's orientation while it changes windows. */
    @JvmName("setLockingFlag")
    fun setLocking(locking: Boolean) = putFlag("locking", locking)

    /**
     * Only drops the reference. Unlike attachVideoPlayer, it neither detaches the view nor clears
     * the frame callback.
     */
    fun detachVideoPlayer() {
        this.videoPlayer = null
    }

    fun putFlag(name: String?, data: Boolean) {
        extras.putBoolean(name, data)
    }

    /**
     * A name that was never set reads as false, the Bundle default.
     */
    fun getFlag(name: String?): Boolean {
        return extras.getBoolean(name)
    }

    /**
     * A direction of -1 is passed through unchanged; handleMessage replaces it with 0 or 90 before
     * calling.
     */
    fun enterFullscreen(direction: Int = -1) {
        PlayerWindowManager.startFullscreenMode(
            host,
            resolvePageId(),
            resolvePlayerId(),
            direction
        )
    }

    fun enterPipMode(playing: Boolean = true) {
        if (!pipEnabled) return
        PlayerWindowManager.startVideoPipMode(host, resolvePageId(), resolvePlayerId(), playing)
    }

    fun closePipMode() {
        PlayerWindowManager.closeVideoPipMode(host)
    }

    /**
     * Stored in extras so the value survives view swaps. Setting it also updates the attached
     * view, and attachVideoPlayer reapplies it to new views.
     */
    var isDanmuActive: Boolean
        get() = extras.getBoolean("IS_DANMU_ACTIVE")
        set(value) {
            extras.putBoolean("IS_DANMU_ACTIVE", value)
            videoPlayer?.setDanmuEnable(value)
        }

    var isLocking: Boolean
        get() = extras.getBoolean("IS_LOCKING")
        set(value) {
            extras.putBoolean("IS_LOCKING", value)
        }

    /**
     * With normal set to false, the player is always asked, even while floating.
     */
    fun resolvePlayerId(normal: Boolean = true): String {
        return if (normal && floating) cachedPlayerId else getPlayerId()
    }

    fun resolvePageId(normal: Boolean = true): Int {
        return if (normal && floating) cachedPageId else getPageId()
    }

    /**
     * A poster that is not a web URL is turned into an absolute local path through the app config,
     * and a null poster becomes "".
     */
    fun setPlaybackInfo(title: String?, poster: String?, duration: Int) {
        if (!PlayerServiceManager.isReady()) {
            return
        }
        val logo = poster?.let {
            if (!Patterns.WEB_URL.matcher(it).matches()) {
                host.appConfig.getLocalFileAbsolutePath(
                    activity,
                    it
                )
            } else {
                it
            }
        } ?: ""
        iPlayer.setPlaybackInfo(title, logo, duration)
    }

    /* playback ops */

    fun prepareAsync(callback: PrepareCallback?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.prepareAsyncWithCallback(callback)
    }

    fun setSurface(surface: Surface?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        FLog.d("PlayerContext", "setSurface surface=$surface")
        iPlayer.setSurface(surface)
    }

    /**
     * Drops the background snapshot before handing the given surface to the player.
     */
    fun stopBackgroundPlayback(surface: Surface?) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        backgroundFrame = null
        iPlayer.stopBackgroundPlayback(surface)
    }

    /**
     * Clears only local per-source state and the view's controller and render view; the player
     * itself is untouched. The src option change pairs it with stopPlayback and autoPlay.
     */
    fun reset() {
        lastFrame = null
        frameSource = ""
        cachedDuration = 0
        started = false
        landscape = null
        videoPlayer?.let { player ->
            player.controller.reset()
            player.getRenderView().reset()
        }
    }

    @Throws(RemoteException::class)
    fun setPlaybackRate(rate: Float) {
        if (!PlayerServiceManager.isReady()) {
            return
        }

        iPlayer.setPlaybackSpeed(rate)
    }

    /**
     * Routes a JSON command by its type and ignores unknown types. A missing type or required
     * field makes the JSONObject getter throw.
     */
    fun handleMessage(json: JSONObject) {
        when (json.getString("type")) {
            "play" -> {
                startPlaybackForState(activity)
            }
            "pause" -> {
                // Pause acts only in state 4.
                if (getState() == 4) {
                    pausePlayback()
                }
            }
            "stop" -> {
                // A stop is always followed by resetPlayer, unless the state is -1.
                if (getState() != -1) {
                    stopPlayback()
                    resetPlayer()
                }
            }
            "sendDanmu" -> {
                val text = json.getString("text")
                val color = json.getString("color")
                videoPlayer?.sendDanmu(text, color)
            }
            "playbackRate" -> {
                setPlaybackRate(json.getDouble("rate").toFloat())
            }
            "seek" -> {
                val state = getState()
                if (state in 3..7) {
                    // The position arrives in seconds and is converted to milliseconds, so 12
                    // seeks to 12000.
                    seekTo(json.getInt("position") * 1000)
                }
            }
            "requestBackgroundPlayback" -> {
                enterBackgroundPlayback()
            }
            "exitBackgroundPlayback" -> {
                stopBackgroundPlayback(surface)
            }
            "requestFullScreen" -> {
                var direction = json.optInt("direction", -1)
                // When no direction is given, portrait videos get 0 and all others 90.
                if (direction == -1) {
                    direction = if (VideoOrientationUtils.isPortraitVideo(this)) 0 else 90
                }
                enterFullscreen(direction)
            }
            "exitFullScreen" -> {
                exitFullscreen()
            }
        }
    }

    /**
     * Posts one runnable per event to the main thread. The list is read when the runnable runs,
     * not when it is posted, so listeners added or removed in between are included or left out.
     */
    private fun <T> dispatch(list: List<T>, action: (T) -> Unit) {
        MainHandler.get().post(ListDispatcher(list, action))
    }

    /**
     * Set-like: null and equal duplicates are ignored.
     */
    private fun <T> addToList(callback: T?, dest: MutableList<T>) {
        if (callback != null && !dest.contains(callback)) {
            dest.add(callback)
        }
    }

    private fun <T> removeFromList(callback: T?, dest: MutableList<T>) {
        if (callback != null && dest.contains(callback)) {
            dest.remove(callback)
        }
    }

    /**
     * Replays the current preview at once, so a callback set after extraction still receives it;
     * passing null only unregisters.
     */
    fun setFrameCallback(callback: FrameCallback?) {
        this.frameCallback = callback
        if (lastFrame != null) {
            callback?.onFrameReady(lastFrame, frameSource)
        }
    }

    /**
     * Applies one changed option field by name, where value is the new field value. The hard casts
     * (loop, muted, objectFit, position, enableAutoRotation, enableDanmu, autoplay) throw
     * ClassCastException on a value of the wrong type.
     */
    private fun dispatchOptionValueChanged(name: String, value: Any?) {
        FLog.d("PlayerContext", "dispatchOptionsValueChanged(name=$name, value=$value)")
        when (name) {
            "src" -> {
                // A new source stops playback and clears the cached duration and frames before
                // autoPlay loads it.
                stopPlayback()
                reset()
                autoPlay()
            }
            "loop" -> {
                setLooping(value as Boolean)
            }
            "poster" -> {
                loadSource()
            }
            "showCenterPlayBtn" -> {
                videoPlayer?.getControlsView()?.updateControls()
            }
            "muted" -> {
                setMuted(value as Boolean)
            }
            "style" -> {
                // Style changes are ignored for the fullscreen view and for a floating player.
                if (videoPlayer?.tag == "FullscreenPlayer") {
                    return
                }
                if (videoPlayer?.isFloatingPlayer() == true) {
                    return
                }
                val style = value as? Style
                val radius = style?.borderRadius
                // Negative radii are ignored; a radius of 8 is applied as 8 dp converted to
                // pixels.
                if (radius != null && radius.toFloat() >= 0) {
                    videoPlayer?.let {
                        LineUtils.setViewRadius(
                            it,
                            radius.toFloat().dpToPixelsF(host.activity)
                        )
                    }
                }
            }
            "controls" -> {
                videoPlayer?.getControlsView()?.updateControls()
            }
            "objectFit" -> {
                value as String
                val renderView = videoPlayer?.getRenderView()
                renderView?.setObjectFitMode(value)
                val controller = videoPlayer?.getControlsView()
                controller?.setObjectFitMode(value)
            }
            "position" -> {
                val position = value as Position
                if (videoPlayer?.tag == "FullscreenPlayer") {
                    return
                }
                (videoPlayer?.layoutParams as? FrameLayout.LayoutParams)?.let { lp ->
                    val width = position.width?.dpToPixels(activity) ?: 0
                    val height = position.height?.dpToPixels(activity) ?: 0
                    val leftMargin = position.left?.dpToPixels(activity) ?: 0
                    val topMargin = position.top?.dpToPixels(activity) ?: 0
                    // Missing dimensions become 0. Layout is requested only when at least one of
                    // the four values differs from the current params.
                    if (!(width == lp.width
                                    && height == lp.height
                                    && leftMargin == lp.leftMargin
                                    && topMargin == lp.topMargin)
                    ) {
                        lp.width = width
                        lp.height = height
                        lp.leftMargin = leftMargin
                        lp.topMargin = topMargin
                        videoPlayer?.requestLayout()
                    }
                }
            }
            "danmuList" -> {
                videoPlayer?.updateDanmuList()
            }
            "enableAutoRotation" -> {
                applyFullscreen(value as Boolean)
            }
            "initialTime" -> {
                options?.setInitialTimeWillWork()
            }
            "backgroundPoster" -> {
                // The value may be of any type; its string form is used as the poster.
                val poster = value.toString()
                val options = this.options ?: return
                setPlaybackInfo(options.title, poster, options.durationInMillSeconds.toInt())
            }
            "enableDanmu" -> {
                val enable = value as Boolean
                isDanmuActive = enable
            }
            "autoplay" -> {
                // Only turning autoplay on acts; turning it off does not pause.
                if (value as Boolean) {
                    startPlaybackForState(activity)
                }
            }
        }
    }

    fun isControlsVisible(): Boolean {
        return controlsVisible
    }

    /**
     * Hashes the page path and source joined together, with a null part written as "null".
     */
    fun updatePlayerIdHash() {
        this.playerIdHash = MD5Utils.getMD5String(
            "${pageCore?.path}${options?.src}"
        )
    }

    /**
     * A player id mismatch throws IllegalArgumentException before anything is stored. The method
     * then registers page-level event listeners and applies the options, and attaches the view
     * last so that attachVideoPlayer finds options and pageCore set.
     */
    fun bindPage(pageCore: PageCore, videoPlayer: VideoPlayer, options: PlayerOptions) {
        if (resolvePlayerId() != options.videoPlayerId) {
            throw IllegalArgumentException("No my(playerId=${getPlayerId()}) PlayerOptions(playerId=${options.videoPlayerId})")
        }
        this.pageCore = pageCore
        this.options = options
        host.lifecycleRegistry.addObserver(lifecycleObserver)
        addStateListener(VideoStateListener(pageCore))
        addPositionListener(VideoTimeUpdateListener(pageCore))
        addInfoListener(VideoInfoListener(pageCore))
        addErrorListener(VideoErrorListener(pageCore))
        addSeekListener(VideoSeekListener(pageCore))
        addBufferingListener(VideoBufferListener(pageCore))
        applyOptions()
        attachVideoPlayer(videoPlayer)
    }

    /**
     * Diffs the new options into the current ones, applying each change through
     * dispatchOptionValueChanged. It then passes the merged options to the controls and calls
     * onComplete. If no options are bound, neither step runs.
     */
    fun updateOptions(options: PlayerOptions, onComplete: () -> Unit) {
        applyChangedOptions(options, this::dispatchOptionValueChanged) { _, optionsAfterMerge ->
            videoPlayer?.getControlsView()?.setOptions(optionsAfterMerge)
            onComplete()
        }
    }

    // Copies every changed non-final field of model into the current options and reports it
    private fun applyChangedOptions(
        model: PlayerOptions,
        onChanged: (String, Any?) -> Unit,
        onApplied: ((Int, PlayerOptions) -> Unit)?
    ) {
        val options = this.options ?: return
        // A new source keeps the previous initial time when the update leaves it unset; this
        // mutates the model that was passed in.
        if (model.src != null && model.src != options.src) {
            if (model.initialTime == null && options.initialTime != null) {
                model.initialTime = options.initialTime
            }
        }

        var count = 0
        // declaredFields covers only fields declared on PlayerOptions itself, not inherited ones,
        // and final fields are skipped.
        val fields = PlayerOptions::class.java.declaredFields
        for (f in fields) {
            if (!Modifier.isFinal(f.modifiers)) {
                f.isAccessible = true
                val newValue = f[model]
                val oldValue = f[options]
                // A field counts as changed when it is non-null and differs. direction also counts
                // when it becomes null, and initialTime counts whenever it is non-null. For
                // example, initialTime 10 over 10 is applied again, while a null title keeps the
                // old one.
                if ((f.name == "direction" && newValue != oldValue) ||
                    (f.name == "initialTime" && newValue != null) ||
                    (newValue != null && newValue != oldValue)
                ) {
                    f[options] = newValue
                    count += 1
                    onChanged(f.name, newValue)
                }
                f.isAccessible = false
            }
        }

        onApplied?.let { action ->
            action(count, options)
        }
    }

    /**
     * Runs the position handler again with the bound options' position, if there is one.
     */
    fun applyPosition() {
        options?.let { options ->
            options.position?.let { position ->
                dispatchOptionValueChanged("position", position)
            }
        }
    }

    /**
     * Produces a preview in priority order. A configured poster image is loaded through
     * ImageLoader. An .m3u8 source reports a null bitmap at once. Otherwise a first frame is
     * extracted in the background.
     */
    private fun loadPoster(source: String?, callback: (Bitmap?, String) -> Unit) {
        options?.let { options ->
            if (!options.poster.isNullOrEmpty()) {
                pageCore?.let {
                    val poster = options.getPoster(it)
                    if (poster == lastPoster && lastSource != null) return
                    ImageLoader.get(it.context)
                        .loadWithReferer(poster, it.host.finAppInfo, FrameLoadCallback(callback))
                }
                return
            }
        }

        source?.let {
            val uri = Uri.parse(source)
            // Matches .m3u8 at the end of the URI path, or followed by a query in the raw string;
            // "v.m3u8?t=1" matches both ways.
            val endsWithManifest = uri.path?.endsWith(".m3u8", ignoreCase = true) == true
            if (endsWithManifest || it.contains(".m3u8?", ignoreCase = true)) {
                callback(null, "m3u8")
                return
            }
            // For the same source with a live task, lastFrame is replayed if present and no second
            // extraction starts.
            if (it == lastSource) {
                frameTask?.takeIf { task -> !task.isCancelled }?.let { _ ->
                    lastFrame?.let { frame ->
                        callback(frame, "frame")
                    }
                    return
                }
            }
            // Any other live task is cancelled before the new one starts.
            frameTask?.takeIf { task -> !task.isCancelled }?.cancel(false)
            lastSource = it

            val task = AsyncChain.create(FrameExtractor(source))
                .onSuccess { bitmap ->
                    if (frameTask?.isCancelled != true) {
                        MainHandler.get().post {
                            callback(bitmap, "frame")
                        }
                    }
                    // lastSource is cleared on both outcomes, so the next request for this source
                    // extracts again.
                    lastSource = null
                }
                .onError { throwable ->
                    throwable.printStackTrace()
                    lastSource = null
                }
                .bindHost(host)
            task.start()
            frameTask = task
        }
    }

    /**
     * Forwards the preview to the current frame callback, then caches it with its tag for
     * setFrameCallback to replay. An m3u8 result caches a null frame.
     */
    private fun extractFrame(source: String?) {
        loadPoster(source) { bitmap, from ->
            frameCallback?.onFrameReady(bitmap, from)
            lastFrame = bitmap
            frameSource = from
        }
    }

    /**
     * Reloads the preview for the current source, for example when the poster option changes;
     * pageCore must be bound.
     */
    fun loadSource() {
        options?.let { options ->
            options.getSource(pageCore!!) { source ->
                extractFrame(source)
            }
        }
    }

    companion object
}
