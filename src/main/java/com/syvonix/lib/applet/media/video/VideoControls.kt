package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.syvonix.lib.applet.media.video.context.PlayerContext
import com.syvonix.lib.applet.media.video.context.VideoPlayer as PlayerEvents
import com.syvonix.lib.applet.model.PlayerOptions

/**
 * The controls over a video: the poster or last frame, a centre play button and a bar with
 * play/pause, the time, a progress bar and fullscreen. A tap shows or hides the bar and tells the
 * [ControlsListener]. It follows the [PlayerContext] it is bound to.
 */
@SuppressLint("ViewConstructor")
class VideoControls(context: Context) : FrameLayout(context), PlayerContext.FrameCallback {

    fun interface ControlsListener {
        fun onControlsToggled(player: PlayerContext, isShown: Boolean)
    }

    private val poster = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val centerPlay = TextView(context).apply {
        text = "\u25B6"
        textSize = 36f
        setTextColor(Color.WHITE)
    }
    private val playPause = TextView(context).apply {
        text = "\u25B6"
        setTextColor(Color.WHITE)
        setPadding(24, 12, 24, 12)
    }
    private val time = TextView(context).apply { setTextColor(Color.WHITE) }
    private val progress = SeekBar(context)
    private val fullscreen = TextView(context).apply {
        text = "\u26F6"
        setTextColor(Color.WHITE)
        setPadding(24, 12, 24, 12)
    }
    private val bar = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(0x80000000.toInt())
        addView(playPause)
        addView(time)
        addView(progress, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(fullscreen)
    }
    private var toggleListener: ControlsListener? = null
    private var player: PlayerContext? = null
    private var options: PlayerOptions? = null
    private var objectFit = "contain"

    private val timeListener = PlayerEvents.TimeUpdateListener { _, current, duration ->
        time.text = "${format(current)}/${format(duration)}"
        if (duration > 0) progress.progress = (current * 100L / duration).toInt()
    }
    private val stateListener = PlayerEvents.StateListener { _, _ -> updateControls() }

    init {
        addView(poster, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(centerPlay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        val playOrPause = OnClickListener {
            val p = player ?: return@OnClickListener
            if (p.isPlaying()) p.pausePlayback() else p.startPlayback(false)
        }
        centerPlay.setOnClickListener(playOrPause)
        playPause.setOnClickListener(playOrPause)
        fullscreen.setOnClickListener {
            val p = player ?: return@setOnClickListener
            if (p.isFullscreen) p.exitFullscreen() else p.enterFullscreen()
        }
        progress.max = 100
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                val p = player ?: return
                if (fromUser) p.seekTo((p.getDuration().toLong() * value / 100).toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        setOnClickListener {
            bar.visibility = if (isControlBarsHidden()) VISIBLE else GONE
            player?.let { toggleListener?.onControlsToggled(it, !isControlBarsHidden()) }
        }
    }

    /** Follows [player] (its time and state); null lets go of the last one. */
    fun bindPlayer(player: PlayerContext?) {
        this.player?.removePositionListener(timeListener)
        this.player?.removeStateListener(stateListener)
        this.player = player
        player?.addPositionListener(timeListener)
        player?.addStateListener(stateListener)
        updateControls()
    }

    fun setOnControlBarsToggleListener(listener: ControlsListener?) {
        toggleListener = listener
    }

    fun setObjectFitMode(mode: String?) {
        objectFit = mode ?: "contain"
        poster.scaleType = when (objectFit) {
            "fill" -> ImageView.ScaleType.FIT_XY
            "cover" -> ImageView.ScaleType.CENTER_CROP
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }

    fun setOptions(options: PlayerOptions?) {
        this.options = options
        updateControls()
    }

    /** Back to the start: no frame, no time, the play button. */
    fun reset() {
        poster.setImageBitmap(null)
        progress.progress = 0
        time.text = ""
        updateControls()
    }

    fun isControlBarsHidden(): Boolean = bar.visibility != VISIBLE

    fun getControlBarsAlpha(): Float = if (isControlBarsHidden()) 0f else bar.alpha

    /** Shows play or pause as the player stands; the poster only until it plays. */
    fun updateControls() {
        val playing = player?.isPlaying() == true
        playPause.text = if (playing) "\u275A\u275A" else "\u25B6"
        centerPlay.visibility = if (playing) GONE else VISIBLE
        if (playing) poster.visibility = GONE
    }

    override fun onFrameReady(bitmap: Bitmap?, from: String) {
        poster.setImageBitmap(bitmap)
        poster.visibility = if (bitmap == null || player?.isPlaying() == true) GONE else VISIBLE
    }

    private fun format(ms: Int): String {
        val s = ms.coerceAtLeast(0) / 1000
        return "%02d:%02d".format(s / 60, s % 60)
    }
}
