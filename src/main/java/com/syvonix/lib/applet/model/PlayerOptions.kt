package com.syvonix.lib.applet.model

import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.Position
import com.syvonix.lib.applet.page.components.coverview.model.Style
import java.io.File

/**
 * The attributes of a page's video component. Times are in seconds as the page sends them; the
 * InMillSeconds forms are what the player takes. A field left null by an update keeps its value.
 */
class PlayerOptions {
    var videoPlayerId: String? = null
    var src: String? = null
    var poster: String? = null
    var backgroundPoster: String? = null
    var title: String? = null
    var duration: Float? = null
    var initialTime: Float? = null
    var autoplay: Boolean? = null
    var loop: Boolean? = null
    var muted: Boolean? = null
    var controls: Boolean? = null
    var showCenterPlayBtn: Boolean? = null
    var objectFit: String? = null
    var direction: Int? = null
    var enableDanmu: Boolean? = null
    var danmuList: List<Map<String, Any>>? = null
    var enableAutoRotation: Boolean? = null
    var autoPauseIfNavigate: Boolean? = null
    var autoPauseIfOpenNative: Boolean? = null
    var style: Style? = null
    var position: Position? = null

    @SerializedName("sameLayer")
    private var sameLayerFlag: Boolean? = null

    /** Set while a newly given initial time is still to be applied once the video is ready. */
    @Transient
    private var initialTimeWillWork: Boolean? = null

    fun setSameLayer(sameLayer: Boolean) {
        sameLayerFlag = sameLayer
    }

    /** How the video fills its box: "contain" (the default), "fill" or "cover". */
    val fitMode: String
        get() = objectFit ?: "contain"

    val durationInMillSeconds: Long
        get() = ((duration ?: 0f) * 1000).toLong()

    fun setInitialTimeWillWork() {
        initialTimeWillWork = true
    }

    /**
     * Hands the initial time (ms) to apply, while one is pending; it stays pending until apply
     * returns true.
     */
    fun getInitialTimeInMillSeconds(apply: (Int) -> Boolean) {
        val time = initialTime ?: return
        if (initialTimeWillWork != true) return
        if (apply((time * 1000).toInt())) {
            initialTimeWillWork = false
        }
    }

    /** The video's source as the player opens it: web urls as they are, the applet's files as local paths. */
    fun getSource(pageCore: PageCore, onSource: (String) -> Unit) {
        onSource(resolve(pageCore, src.orEmpty()))
    }

    fun getPoster(pageCore: PageCore): String = resolve(pageCore, poster.orEmpty())

    fun getBackgroundPoster(pageCore: PageCore): String? = backgroundPoster?.let { resolve(pageCore, it) }

    private fun resolve(pageCore: PageCore, path: String): String {
        if (path.isEmpty() || URLUtil.isNetworkUrl(path) || URLUtil.isContentUrl(path)) return path
        val appConfig = pageCore.host.getAppConfig()
        val local = appConfig.getLocalFileAbsolutePath(pageCore.activity, path)
        if (local != path) return local
        // A path in the applet's package, absolute from its root or relative to the page.
        val base = File(appConfig.getMiniAppSourcePath(pageCore.activity))
        val file = if (path.startsWith("/")) File(base, path) else File(File(base, pageCore.path).parentFile, path)
        return file.path
    }
}

/** Whether the video pauses while the applet opens a native screen (it does unless the page says not). */
fun autoPauseIfOpenNative(options: PlayerOptions?): Boolean = options?.autoPauseIfOpenNative != false
