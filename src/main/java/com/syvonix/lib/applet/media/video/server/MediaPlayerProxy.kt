/*
 * Wraps one AbsFinMediaPlayer from FinMediaPlayerClient behind the IPlayer.Base interface and
 * tracks its lifecycle as an integer state in playerState. All transitions go through setState,
 * which requests or abandons audio focus, toggles the noisy-audio receiver, notifies state
 * callbacks, and starts or stops the periodic position ticks. Player events arrive in
 * PlayerListenerImpl and are fanned out to remote listeners held in MyRemoteCallbackList
 * instances, which release the whole proxy if a registered callback's process dies. Background
 * playback detaches the surface and asks AppPlayerManager to show, update or hide a notification
 * as the state changes.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteCallbackList
import android.view.Surface

import com.syvonix.lib.applet.media.video.BackgroundPlaybackListener
import com.syvonix.lib.applet.media.video.BufferingUpdateListener
import com.syvonix.lib.applet.media.video.CompletionListener
import com.syvonix.lib.applet.media.video.ErrorListener
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.InfoListener
import com.syvonix.lib.applet.media.video.PlayerEnv
import com.syvonix.lib.applet.media.video.PositionChangeCallback
import com.syvonix.lib.applet.media.video.PrepareCallback
import com.syvonix.lib.applet.media.video.PreparedListener
import com.syvonix.lib.applet.media.video.SeekCompleteListener
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.contains
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog

import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

class MediaPlayerProxy(private val pageId: Int, private val playerId: String, private val apm: AppPlayerManager) :
    IPlayer.Base() {

    companion object {
        private const val TAG = "MediaPlayerProxy"
        /**
         * Delay in milliseconds between position broadcasts, so listeners get about four updates
         * per second while playing.
         */
        private const val POSITION_UPDATE_PERIOD = 250L
    }

    private var mediaPlayer: AbsFinMediaPlayer? = null
    /**
     * Evaluated from the current source at each access, so it follows setDataSource.
     */
    private val isM3u8: Boolean
        get() = source?.endsWith(".m3u8", true) == true
                || source?.contains(".m3u8?", true) == true
    /**
     * Desired speed; it is only pushed to the player while playing, so it is kept here and
     * re-applied each time the state becomes 4.
     */
    private var playbackSpeed = 1.0f
    private var isMuted = false
    private var isLooping = false

    // -1 error, 0 idle, 1 initialized, 2 preparing, 3 prepared, 4 playing, 5 paused, 6 stopped, 7 completed, 8 released
    private var playerState = 0
    /**
     * Set after stop or completion; the next start or prepareAsyncWithCallback calls setDataSource
     * again before doing anything else.
     */
    private var hasStopped = false
    /**
     * One-shot callback for the pending async prepare; onPrepared calls it once and then clears
     * it.
     */
    private var onPrepared: PrepareCallback? = null
    private var stateCallback = MyRemoteCallbackList<StateChangeCallback>(this)
    private var positionCallback = MyRemoteCallbackList<PositionChangeCallback>(this)
    private val positionUpdateHandler = Handler(Looper.getMainLooper())
    private var isPositionUpdating = false

    /**
     * RemoteCallbackList tied to the proxy through a weak reference, so that killing the list or
     * losing any registered callback releases the player.
     */
    class MyRemoteCallbackList<E : IInterface>(player: IPlayer) : RemoteCallbackList<E>() {

        private val lock = ReentrantLock()
        private var playerRef: WeakReference<IPlayer>? = WeakReference(player)

        /**
         * A single dead callback releases the whole player, not just that entry.
         */
        override fun onCallbackDied(callback: E) {
            super.onCallbackDied(callback)
            die()
        }

        override fun kill() {
            // Guard so kill and die run at most once while the player reference is still live.
            if (isKilled()) return
            super.kill()
            die()
        }

        /**
         * Calls release on the player before dropping the reference; release returns early once
         * mediaPlayer is null, so repeated calls do not loop.
         */
        private fun die() {
            playerRef?.get()?.release()
            playerRef?.clear()
            playerRef = null
        }

        /**
         * True once die has run or the player has been garbage collected; execute then does
         * nothing.
         */
        fun isKilled() = playerRef?.get() == null

        fun execute(from: String, item: (E) -> Unit) {
            if (isKilled()) return
            // The lock serializes broadcasts, because beginBroadcast and finishBroadcast on one
            // list must not overlap across threads.
            lock.withLock {
                try {
                    val count = beginBroadcast()
                    for (i in 0 until count) {
                        // Each item is wrapped on its own so one failing listener does not stop
                        // delivery to the rest.
                        try {
                            item(getBroadcastItem(i))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    finishBroadcast()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    }

    private lateinit var playerEnv: PlayerEnv

    private var title: String? = null
        private set

    private var coverUrl: String? = null
        private set

    private var coverBitmap: Bitmap? = null

    /**
     * Duration cap from setPlaybackInfo; getDuration only applies it when it is greater than 0.
     */
    private var userSetDuration = 0

    private val mediaListeners = PlayerListenerImpl(this)

    private val backgroundPlaybackListener = MyRemoteCallbackList<BackgroundPlaybackListener>(this)

    class PlayerListenerImpl(private val mediaPlayerProxy: MediaPlayerProxy) :
        AbsFinMediaPlayer.PlayerListener {

        // Last percent broadcast, used to drop repeats; for example 40, 40, 55 produces two
        // broadcasts, not three.
        private var bufferedPercent = 0

        // Each list is nullable so clear can kill and drop it; the setOn...Listener methods then
        // register nothing.
        var outerOnPreparedListener: MyRemoteCallbackList<PreparedListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)

        var outerOnInfoListener: MyRemoteCallbackList<InfoListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)

        var outerOnBufferingUpdateListener: MyRemoteCallbackList<BufferingUpdateListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)

        var outerOnSeekCompleteListener: MyRemoteCallbackList<SeekCompleteListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)

        var outerOnCompletionListener: MyRemoteCallbackList<CompletionListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)

        var outerOnErrorListener: MyRemoteCallbackList<ErrorListener>? =
            MyRemoteCallbackList(mediaPlayerProxy)


        fun clear() {
            outerOnPreparedListener?.kill()
            outerOnPreparedListener = null
            outerOnInfoListener?.kill()
            outerOnInfoListener = null
            outerOnBufferingUpdateListener?.kill()
            outerOnBufferingUpdateListener = null
            outerOnSeekCompleteListener?.kill()
            outerOnSeekCompleteListener = null
            outerOnCompletionListener?.kill()
            outerOnCompletionListener = null
            outerOnErrorListener?.kill()
            outerOnErrorListener = null
        }

        override fun onPrepared(mp: AbsFinMediaPlayer) {
            // State becomes prepared before the one-shot callback runs, so a callback that calls
            // start sees state 3.
            mediaPlayerProxy.setState(3)
            mediaPlayerProxy.onPrepared?.onPrepared()
            mediaPlayerProxy.onPrepared = null
            outerOnPreparedListener?.execute("outerOnPreparedListener"){ it.onPrepared(mediaPlayerProxy) }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
        }

        override fun onInfo(mp: AbsFinMediaPlayer, what: Int, extra: Int): Boolean {
            outerOnInfoListener?.execute("outerOnInfoListener"){ it.onInfo(mediaPlayerProxy, what, extra) }
            // Always reports the info as handled to the player, whether or not any listener is
            // registered.
            return true
        }

        override fun onSeekComplete(mp: AbsFinMediaPlayer) {
            outerOnSeekCompleteListener?.execute("outerOnSeekCompleteListener"){ it.onSeekComplete(mediaPlayerProxy) }
        }

        override fun onBufferingUpdate(mp: AbsFinMediaPlayer, percent: Int) {
            if (bufferedPercent == percent) return
            bufferedPercent = percent
            outerOnBufferingUpdateListener?.execute("outerOnBufferingUpdateListener"){ it.onBufferingUpdate(mediaPlayerProxy, percent) }
        }

        override fun onCompletion(mp: AbsFinMediaPlayer) {
            // setState(7) runs the whole completion sequence, which ends at state 0 before
            // completion listeners are called.
            mediaPlayerProxy.setState(7)
            outerOnCompletionListener?.execute("outerOnCompletionListener"){ it.onCompletion(mediaPlayerProxy) }
        }

        override fun onError(mp: AbsFinMediaPlayer, what: Int, extra: Int, error: String?): Boolean {
            // Errors are only forwarded when the player is not released, not already in error and
            // not prepared; for example an error in state 3 returns false and leaves the state
            // unchanged.
            val state = mediaPlayerProxy.playerState
            FLog.e(TAG, "onError $what, $extra, $error state:${state}")
            if (state != 8
                && state != -1 && state != 3) {
                mediaPlayerProxy.setState(-1)
                outerOnErrorListener?.execute("outerOnErrorListener"){ it.onError(mediaPlayerProxy, what, extra) }

                return true
            }
            return false
        }

    }

    private var source: String? = null
    /**
     * Used only to request and abandon audio focus in setState.
     */
    private val audioManager: AudioManager =
        apm.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val positionUpdateRun: PositionUpdateRunnable = PositionUpdateRunnable(this)

    private val audioListener = object : AudioManager.OnAudioFocusChangeListener {

        // True only when this listener itself muted the player, so a mute set by the caller is
        // never undone on focus gain.
        private var mutedTemporary: Boolean = false

        override fun onAudioFocusChange(focusChange: Int) {
            // Only transient focus changes and gains are acted on; any other value leaves the
            // volume as it is.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    recoveryIfTemporyMuted()
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    muteIfLossAudioFocus()
                }
            }
        }

        fun muteIfLossAudioFocus() {
            // Skips when already muted by the caller or by a previous focus loss, so
            // mutedTemporary stays accurate.
            if (mutedTemporary || isMuted) {
                return
            }
            setMuted(true)
            mutedTemporary = true
        }

        fun recoveryIfTemporyMuted() {
            if (!mutedTemporary) {
                return
            }
            setMuted(false)
            mutedTemporary = false
        }
    }

    /**
     * setState(0) returns at once because playerState already starts at 0; this also keeps it from
     * touching noisyReceiver, which is initialized later in declaration order.
     */
    init {
        if (mediaPlayer == null) {
            mediaPlayer = FinMediaPlayerClient.getMediaPlayer()
            setState(0)

            // audio stream type
            val audioAttributes =
                AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()

            mediaPlayer?.setAudioAttributes(audioAttributes)
        }
    }

    /**
     * Only playing, paused and stopped refresh the notification; released hides it, and all other
     * states change nothing.
     */
    private fun dispatchStateChangeForBackgroundPlayback(state: Int) {
        if (!isInBackgroundPlayback) return
        when (state) {
            4, 5, 6 -> {
                apm.updateNotify(this)
            }
            8 -> {
                apm.hideNotify(this)
            }
        }
    }

    private fun setState(newState: Int) {
        // Repeated transitions to the same state do nothing, so callbacks fire once per actual
        // change.
        if (playerState == newState) return

        // The noisy-audio receiver is registered only while playing and unregistered on any other
        // state.
        noisyReceiver.setActive(newState == 4)

        if (newState == 4) {
            audioManager.requestAudioFocus(
                audioListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } else {
            audioManager.abandonAudioFocus(audioListener)
        }

        // The state is stored before callbacks run, so listeners that call getState or isPaused
        // see the new value.
        playerState = newState

        stateCallback.execute("stateCallback"){ it.onStateChanged(this@MediaPlayerProxy, newState) }

        if (isInBackgroundPlayback) {
            dispatchStateChangeForBackgroundPlayback(playerState)
        }

        when (newState) {
            -1, 5, 6, 8 -> {
                stopUpdatePosition()
            }
            // A freshly set source gets the stored looping and mute flags applied again.
            1 -> {
                setLooping(isLooping)
                setMuted(isMuted)
            }
            4 -> {
                // Speed is re-applied here because setPlaybackSpeed skips the player unless the
                // state is already 4.
                setPlaybackSpeed(this.playbackSpeed)
                audioListener.recoveryIfTemporyMuted()
                startUpdatePosition()
            }
            // Completion walks the states 7, 8, then 0 via reset, so state listeners see all three
            // in turn and hasStopped makes the next start reload the source.
            7 -> {
                // 播放完成后重置状态
                hasStopped = true
                if (!isLooping) {
                    // Sends a final tick with position equal to duration so progress reaches the
                    // end even if no regular tick landed there.
                    positionCallback.execute("positionCallback") { it.onPositionChanged(this, duration, duration) }
                    stopUpdatePosition()
                }
                setState(8)
                reset()
            }
        }
    }

    private fun startUpdatePosition() {
        // Keeps a single chain of self-reposting ticks; a second start would post a duplicate
        // runnable.
        if (isPositionUpdating) {
            return
        }
        isPositionUpdating = true
        positionUpdateHandler.postDelayed(positionUpdateRun, POSITION_UPDATE_PERIOD)
    }

    private fun stopUpdatePosition() {
        if (!isPositionUpdating) {
            return
        }
        // Synchronizes on the runnable, like its run method, so a tick cannot repost itself
        // between clearing the flag and removing callbacks.
        synchronized(positionUpdateRun) {
            isPositionUpdating = false
            positionUpdateHandler.removeCallbacks(positionUpdateRun)
        }
    }

    /**
     * Two proxies are equal when pageId and playerId match, regardless of the wrapped player.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other is MediaPlayerProxy) {
            pageId == other.pageId && playerId == other.playerId
        } else {
            super.equals(other)
        }
    }

    override fun getCurrentPosition(): Int {
        if (playerState == -1) return 0
        if (isM3u8) return 0
        return try {
            mediaPlayer?.currentPosition ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0
        }
    }

    override fun getDuration(): Int {
        // Duration is unknown before preparation and after an error, so those states report 0.
        if (playerState.contains(0, 1, 2, -1)) {
            return 0
        }

        if (isM3u8) return 0

        val dur = try {
            mediaPlayer?.duration ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }

        if (userSetDuration > 0) {
            // The caller's duration caps the real one; for example 30000 set and 45000 reported
            // returns 30000.
            return minOf(userSetDuration, dur)
        }

        return dur
    }

    override fun getPageId(): Int = pageId

    override fun getPlaybackSpeed(): Float {
        mediaPlayer?.let {
            return it.speed
        }
        return 1f
    }

    override fun getPlayerId(): String = playerId

    override fun getState(): Int {
        FLog.d(TAG, "getState state=${playerState}")
        return playerState
    }

    override fun getTag(): String {
        return mediaPlayer?.getTag() ?: "No player"
    }

    override fun getVideoHeight(): Int {
        if (playerState == -1) return 0
        try {
            return mediaPlayer?.videoHeight ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "getVideoHeight:${e}.message")
            return 0
        }
    }

    override fun getVideoWidth(): Int {
        if (playerState == -1) return 0
        try {
            return mediaPlayer?.videoWidth ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "getVideoWidth:${e}.message")
            return 0
        }
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals; for example pageId 2 and playerId "a" gives 2 * 31 + 97
        // = 159.
        return pageId * 31 + playerId.hashCode()
    }

    /**
     * 是否在后台播放
     */
    @Volatile
    private var isInBackgroundPlayback = false

    /**
     * 是否在后台播放
     */
    override fun isInBackgroundPlayback(): Boolean {
        return isInBackgroundPlayback
    }

    override fun isLooping(): Boolean = mediaPlayer?.isLooping ?: false

    override fun isMuted(): Boolean {
        return isMuted
    }

    override fun isPaused(): Boolean = playerState == 5

    override fun isPlaying(): Boolean {
        // Stopped, completed, released and error states report false without asking the player.
        if (playerState == -1 || playerState == 6 || playerState == 8 || playerState == 7) return false
        return try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: Throwable) {
            FLog.e(TAG, "isPlaying:${e}.message")
            e.printStackTrace()
            false
        }
    }

    /**
     * 当页面切换到后台时被调用
     * 可在这里判断，如果处于后台播放模式，则展示后台播放控件
     */
    override fun onVideoViewPause() {
        if (isInBackgroundPlayback()) {
            // coverBitmap may still be null here if the cover image has not finished loading.
            apm.showNotify(this, title, coverBitmap)
        }
    }

    /**
     * 当页面切换到前台时被调用
     * 可在这里取消后台播放控件
     */
    override fun onVideoViewResume() {
        if (isInBackgroundPlayback()) {
            // A paused player is resumed before the notification is hidden.
            if (isPaused()) start()
            apm.hideNotify(this)
        }
    }

    override fun pause() {
        mediaPlayer?.run {
            // Pause only reaches the player outside idle, initialized, preparing, prepared,
            // stopped and error states.
            if (!playerState.contains(0, 1, 2, 3, 6, -1)) {
                pause()
                setState(5)
            }
        }
    }

    override fun prepare() {
        // Synchronous prepare runs only from initialized or stopped and moves straight to
        // prepared.
        if (playerState == 2) return

        mediaPlayer?.run {
            if (playerState.contains(1, 6)) {
                prepare()
                setState(3)
            }
        }
    }

    override fun prepareAsync() {
        prepareAsyncWithCallback(null)
    }

    override fun prepareAsyncWithCallback(onPrepared: PrepareCallback?) {
        if (playerState == -1) return
        if (hasStopped) {
            setDataSource(source)
            hasStopped = false
        }
        // While already preparing, the new callback replaces the pending one instead of starting a
        // second prepare.
        if (playerState == 2) {
            this.onPrepared = onPrepared
            return
        }

        mediaPlayer?.run {
            if (playerState.contains(1, 6)) {
                this@MediaPlayerProxy.onPrepared = onPrepared
                // State 2 is set after prepareAsync returns, and onPrepared later moves it to 3.
                prepareAsync()
                setState(2)
            }
        }
    }

    override fun release() {
        // Second and later calls stop here, which also ends the recursion from the callback lists'
        // die.
        if (mediaPlayer == null) return
        internalRelease()
        // State listeners get the released state before their list is killed below.
        setState(8)
        title = null
        coverUrl = null
        userSetDuration = -1
        coverBitmap = null
        source = null
        // mediaPlayer is cleared before the lists are killed, because each kill calls back into
        // release and must hit the null check.
        mediaPlayer = null
        mediaListeners.clear()
        stateCallback.kill()
        positionCallback.kill()
        backgroundPlaybackListener.kill()
        if (isInBackgroundPlayback) {
            apm.hideNotify(this)
            apm.removeIPlayer(this)
        }
    }

    override fun reset() {
        mediaPlayer?.reset()
        setState(0)
    }

    /**
     * 播放完成后重新播放
     */
    fun restart() {
        // Walks the state machine by recursion: 0 sets the source and reaches 1; 1 prepares async
        // with a callback that re-enters at 3; 3 starts. Stopped resets to 0 first, and any other
        // state does nothing.
        if (source == null) return
        when (playerState) {
            0 -> {
                setDataSource(source)
                restart()
            }

            3 -> {
                start()
            }

            6 -> {
                reset()
                restart()
            }
            1 -> {
                prepareAsyncWithCallback(object : PrepareCallback.Base() {
                    override fun onPrepared() {
                        this@MediaPlayerProxy.restart()
                    }

                })
            }

        }
    }

    private fun isSetup() = ::playerEnv.isInitialized

    override fun seekTo(msec: Int) {
        // Seeking is ignored until the player is prepared, and while stopped or in error.
        if (playerState.contains(0, 1, 2, 6, -1)) {
            return
        }

        mediaPlayer?.seekTo(msec.toLong())

        // Reports the new position at once instead of waiting up to one tick period.
        positionCallback.execute("positionCallback") { it.onPositionChanged(this, currentPosition, duration) }
    }

    override fun setDataSource(path: String?) {
        mediaPlayer?.run {
            // The path is only handed to the player from idle; in any other state only the
            // listener is reattached and the state moves to initialized.
            if (playerState == 0) {
                setDataSource(apm.context, path)
                source = path
            }
            setPlayerListener(mediaListeners)
        }
        setState(1)
    }

    override fun setLooping(isLooping: Boolean) {
        if (playerState == -1) return
        this.isLooping = isLooping
        mediaPlayer?.isLooping = isLooping
    }

    override fun setMuted(isMuted: Boolean) {
        // Mute maps to volume 0 on both channels and unmute to 1; the flag is stored even when
        // setVolume returns early in the error state.
        val v = if (isMuted) 0f else 1f
        setVolume(v, v)
        this.isMuted = isMuted
    }

    override fun setOnBackgroundPlaybackListener(listener: BackgroundPlaybackListener?) {
        backgroundPlaybackListener.register(listener)
    }

    override fun setOnBufferingUpdateListener(listener: BufferingUpdateListener?) {
        mediaListeners.outerOnBufferingUpdateListener?.register(listener)
    }

    override fun setOnCompletionListener(listener: CompletionListener?) {
        mediaListeners.outerOnCompletionListener?.register(listener)
    }

    override fun setOnErrorListener(listener: ErrorListener?) {
        mediaListeners.outerOnErrorListener?.register(listener)
    }

    override fun setOnInfoListener(listener: InfoListener?) {
        mediaListeners.outerOnInfoListener?.register(listener)
    }

    override fun setOnPositionChangeCallback(callback: PositionChangeCallback?) {
        positionCallback.register(callback)
    }

    override fun setOnPreparedListener(listener: PreparedListener?) {
        mediaListeners.outerOnPreparedListener?.register(listener)
    }

    override fun setOnSeekCompleteListener(listener: SeekCompleteListener?) {
        mediaListeners.outerOnSeekCompleteListener?.register(listener)
    }

    override fun setOnStateChangeCallback(callback: StateChangeCallback?) {
        stateCallback.register(callback)
    }

    override fun setPlaybackInfo(title: String?, cover: String?, duration: Int) {
        this.title = title
        this.coverUrl = cover
        // getDuration uses this value as a cap whenever it is above 0.
        userSetDuration = duration
        if (cover.hasText()) {
            // The cover loads asynchronously; coverBitmap stays unset until onLoadSuccess runs,
            // and on failure it keeps its previous value.
            ImageLoader.get(apm.context).load(coverUrl!!, object : BitmapCallback {
                override fun onLoadFailure() {
                    FLog.e(TAG, "load cover failed")
                }

                override fun onLoadSuccess(r: Bitmap) {
                    coverBitmap = r
                }

            })
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        // Speed is stored always but only applied while playing, and only when it differs from the
        // player's current speed.
        if (playerState != 4) return
        if (mediaPlayer?.speed == speed) return
        mediaPlayer?.speed = speed
    }

    override fun setSurface(surface: Surface?) {
        // Surface changes are ignored during background playback; stopBackgroundPlayback attaches
        // the new surface instead.
        if (!isInBackgroundPlayback) {
            mediaPlayer?.setSurface(surface)
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (playerState == -1) return
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    override fun setup(playerEnv: PlayerEnv?) {
        // Only the first non-null environment is kept; later calls are ignored.
        if (isSetup()) return

        if (playerEnv != null) {
            this.playerEnv = playerEnv
        }
    }

    override fun start() {
        // After stop or completion, start only reloads the source and moves to initialized; the
        // caller still has to prepare and start again.
        if (hasStopped) {
            setDataSource(source)
            hasStopped = false
        } else {
            val mp = mediaPlayer ?: return
            if (playerState == 7) {
                // A completed player is rewound to the beginning before restarting.
                mp.seekTo(0)
            }

            if (!playerState.contains(0, 1, 2, 6, -1)) {
                mp.start()
                setState(4)
            }
        }
    }

    override fun startBackgroundPlayback() {
        if (isInBackgroundPlayback) return
        val mediaPlayer = mediaPlayer ?: return
        // Decoding continues with no surface, so playback keeps going without a visible view.
        mediaPlayer.setSurface(null)
        // The flag is set before listeners run, so they receive and read true.
        isInBackgroundPlayback = true
        backgroundPlaybackListener.execute("backgroundPlaybackListener") {
            it.onBackgroundPlaybackChanged(this, isInBackgroundPlayback)
        }
    }

    override fun stop() {
        mediaPlayer?.run {
            // The player is only told to stop once it has been prepared, but the state still
            // becomes stopped and hasStopped is set in every case.
            if (!playerState.contains(0, 1, 2, -1)) {
                stop()
            }
        }
        setState(6)
        hasStopped = true
    }

    override fun stopBackgroundPlayback(surface: Surface?) {
        if (!isInBackgroundPlayback) return
        val mediaPlayer = mediaPlayer ?: return
        // Repositions to the current point before the new surface is attached; seekTo does nothing
        // in idle, initialized, preparing, stopped or error states.
        seekTo(currentPosition)
        isInBackgroundPlayback = false
        mediaPlayer.setSurface(surface)

        backgroundPlaybackListener.execute("backgroundPlaybackListener") {
            it.onBackgroundPlaybackChanged(this, isInBackgroundPlayback)
        }

    }

    private fun internalRelease() {
        // Ticks are stopped first so none runs against the released player.
        stopUpdatePosition()
        mediaPlayer?.release()
    }

    private val noisyReceiver = object : BroadcastReceiver() {

        private var isActive = false

        @Synchronized
        fun setActive(active: Boolean) {
            // Registration toggles only on change, which keeps register and unregister paired;
            // unregistering a receiver that is not registered throws on Android.
            if (isActive == active) return
            val ctx = apm.context
            if (active) {
                ctx.registerReceiverCompat(
                    this,
                    IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY),
                    broadcastPermission(ctx),
                    null
                )
            } else {
                ctx.unregisterReceiver(this)
            }
            isActive = active
        }

        override fun onReceive(context: Context?, intent: Intent?) {

        }

    }

    /**
     * Single reusable function passed to execute on every tick; it reads position and duration
     * fresh each time.
     */
    private class PositionUpdateCallback(private val runnable: PositionUpdateRunnable) :
        Function1<PositionChangeCallback, Unit> {
        override fun invoke(it: PositionChangeCallback) {
            it.onPositionChanged(runnable.proxy, runnable.proxy.currentPosition, runnable.proxy.duration)
        }
    }

    private class PositionUpdateRunnable(val proxy: MediaPlayerProxy) : Runnable {

        private val callback = PositionUpdateCallback(this)

        override fun run() {
            proxy.run {
                positionCallback.execute("positionCallback", callback)
                // Reposts only while the flag is still set, under the same lock as
                // stopUpdatePosition, so stopping ends the chain after at most the current tick.
                synchronized(this@PositionUpdateRunnable) {
                    if (isPositionUpdating) positionUpdateHandler.postDelayed(this@PositionUpdateRunnable, POSITION_UPDATE_PERIOD)
                }
            }
        }

    }
}
