/*
 * Registers custom page tags with the X5 web view's embedded-widget extension, so that each
 * matching element is drawn by a native client, and reports to the page which embedded components
 * are supported. Creating an EmbeddedManager triggers registration. The X5 embedded-widget switch
 * is written to shared preferences only the first time in the process, the tag list is built from
 * embeddedComponents, and a factory maps each uppercase tag name to its client. Video and
 * live-player clients come from lazily created per-instance managers, and surfaces are kept in a
 * string-keyed map. getTongcengValue works on its own, from a web view, to produce the support
 * value.
 */
package com.syvonix.lib.applet.embedded

import android.view.Surface
import com.syvonix.lib.applet.canvas.widget.CanvasWidget
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.camera.embed.CameraEmbeddedClient
import com.syvonix.lib.applet.page.components.embed.xcomponent.XComponentEmbeddedClient
import com.syvonix.lib.applet.page.components.embedded.hole.HoleRenderHelper
import com.syvonix.lib.applet.embedded.canvas.InputWidget
import com.syvonix.lib.applet.embedded.canvas.TextareaWidget
import com.syvonix.lib.applet.map.container.MapSupport
import com.syvonix.lib.applet.page.components.map.embed.MapControllerEmbeddedClient
import com.syvonix.lib.applet.page.components.map.embed.MapEmbeddedClient
import com.syvonix.lib.applet.page.components.video.embed.LivePlayerEmbeddedClientsManager
import com.syvonix.lib.applet.embedded.video.live.LivePusherEmbeddedClient
import com.syvonix.lib.applet.embedded.video.live.VideoEmbeddedClientsManager
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.tencent.smtt.sdk.WebView
import org.json.JSONException

class EmbeddedManager(private val pageCore: PageCore) {

    companion object {
        /**
         * Shared by every instance, so only the first manager that registers widgets in the
         * process writes the preference.
         */
        private var widgetEnabled = false

        /**
         * Both the support value and the registered tag list come from this array, so removing a
         * name drops its support flag and its widget tags.
         */
        val embeddedComponents: Array<String> by lazy {
            arrayOf("input", "xComponent", "textarea", "video", "livePlayer", "livePusher", "map", "camera", "canvas")
        }

        /**
         * For example, id "7" gives "onTongcengWidgetReady_7".
         */
        fun getWidgetReadyCallbackName(id: String): String = "onTongcengWidgetReady_$id"

        /**
         * For example, map id "m1" gives "map-controller-m1".
         */
        fun getMapControllerId(mapId: String): String = "map-controller-$mapId"

        /** The event that tells a page how inserting its camera component went. */
        fun getCameraEventName(cameraId: Any?): String = "onTongcengCameraEvent_$cameraId"

        /** The event that tells a page the view id of an embedded input or textarea, e.g. "onTongcengWidgetEvent_5". */
        fun getEventKey(inputId: String): String = "onTongcengWidgetEvent_$inputId"

        /**
         * Builds an object literal such as "{input: true, map: false, ...}" telling which components are supported.
         */
        private fun buildTongcengSupportValue(): String? {
            // Returns null rather than "{}" when there are no component names.
            if (embeddedComponents.isEmpty()) {
                return null
            }
            val values = StringBuilder()
            values.append("{")
            var hasData = false

            // Blank names are skipped without breaking the separators, because hasData only turns
            // true after an entry is written.
            for (c in embeddedComponents) {
                if (c.isNotBlank()) {
                    // "map" is reported as true when either map or map-controller support exists.
                    // For example, with no map support but controller support, this gives "map:
                    // true, mapController: true".
                    val isSupport: Boolean = if (c == "map") {
                        MapSupport.isMapSupported() || MapSupport.isMapControllerSupported()
                    } else {
                        true
                    }
                    // The separator goes before every entry except the first, giving "{input:
                    // true, xComponent: true, ...}".
                    if (hasData) {
                        values.append(", $c: $isSupport")
                    } else {
                        values.append("$c: $isSupport")
                    }
                    if (c == "map") {
                        // The extra mapController key carries only the controller flag and follows
                        // the map entry directly.
                        values.append(", mapController: ${MapSupport.isMapControllerSupported()}")
                    }
                    hasData = true
                }
            }
            values.append("}")
            FLog.d("EmbeddedManager", "getIsSupportFinclipTongcengValue: $values")

            return values.toString()
        }

        @Throws(JSONException::class)
        fun getTongcengValue(webView: PageWebView): String? {
            val host = webView.host
            // When the resolved hole-render flag is set, the hole types JSON is returned and the
            // X5 check is never reached.
            if (HoleRenderHelper.resolveFlag(host.getFinAppConfig().isEnableHoleRender, host.getFinAppInfo().isEnableHoleRender)) {
                return HoleRenderHelper.buildHoleTypesJson()
            }
            // Returns null when neither hole rendering nor the X5 core applies.
            return if (webView.isUseX5Core()) {
                buildTongcengSupportValue()
            } else {
                null
            }
        }
    }


    /**
     * Sets "MTT_CORE_EMBEDDED_WIDGET_ENABLE" to 1 in the "tbs_public_settings" preferences (mode 0
     * is MODE_PRIVATE); apply() saves asynchronously.
     */
    private fun enableX5EmbeddedWidget() {
        if (widgetEnabled) return
        widgetEnabled = true
        val sp = pageCore.activity.getSharedPreferences("tbs_public_settings", 0)
        val editor = sp.edit()
        editor.putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1)
        editor.apply()
        FLog.d("EmbeddedManager", "X5 embedded widget enabled")
    }

    /**
     * Video and map each add two tags (player/controller and map/map-controller). "x-component" is
     * added only when the host config names an XComponent handler class.
     */
    private fun buildWidgetTags(): Array<String> {
        val tags = ArrayList<String>()
        if (embeddedComponents.contains("input")) {
            tags.add("x-input")
        }
        if (embeddedComponents.contains("xComponent") && pageCore.host.getFinAppConfig().appletXComponentHandlerClass != null) {
            tags.add("x-component")
        }
        if (embeddedComponents.contains("textarea")) {
            tags.add("x-textarea")
        }
        if (embeddedComponents.contains("video")) {
            tags.add("video-player")
            tags.add("video-controller")
        }
        if (embeddedComponents.contains("livePlayer")) {
            tags.add("live-video-player")
        }
        if (embeddedComponents.contains("livePusher")) {
            tags.add("live-video-pusher")
        }
        if (embeddedComponents.contains("map")) {
            tags.add("map")
            tags.add("map-controller")
        }
        if (embeddedComponents.contains("camera")) {
            tags.add("camera")
        }
        if (embeddedComponents.contains("canvas")) {
            tags.add("x-canvas")
        }
        return tags.toTypedArray()
    }

    /**
     * Built on the first video tag; this single instance creates both the player and the
     * controller clients of this page.
     */
    val videoEmbeddedClientsManager: VideoEmbeddedClientsManager by lazy {
        VideoEmbeddedClientsManager()
    }

    private val livePlayerEmbeddedClientsManager: LivePlayerEmbeddedClientsManager by lazy {
        LivePlayerEmbeddedClientsManager()
    }

    /**
     * Filled and cleared only through putSurface and read through getSurface.
     */
    private val surfaceMap: HashMap<String, Surface> by lazy {
        hashMapOf<String, Surface>()
    }

    /**
     * Set to true when a camera client is requested and never reset in this class.
     */
    var cameraActive = false
        private set

    /**
     * Read through pageCore on every access instead of being cached.
     */
    private val pageWebView: PageWebView
        get() = pageCore.pageWebView

    /**
     * Registration runs during construction, so pageCore must already hold its web view when the
     * manager is created.
     */
    init {
        registerEmbeddedWidgets()
    }

    private fun registerEmbeddedWidgets() {
        // Web views that are not TBS get no registration and no preference write.
        if (!pageWebView.isTbsWebView()) {
            return
        }

        val webView = pageWebView.getWebView() as WebView
        val extension = webView.x5WebViewExtension
        if (extension == null) {
            FLog.d("EmbeddedManager", "X5 WebViewExtension is null")
            return
        }

        enableX5EmbeddedWidget()

        // The factory compares the tag against uppercase names, so a tag registered as "x-input"
        // only matches when it arrives as "X-INPUT".
        extension.registerEmbeddedWidget(buildWidgetTags(), object : IEmbeddedWidgetClientFactory {
            override fun createWidgetClient(tag: String?, attributes: Map<String, String>?, widget: IEmbeddedWidget?): IEmbeddedWidgetClient? {
                val attr = attributes ?: emptyMap<String, String>()
                FLog.d("EmbeddedManager", "createWidgetClient $tag, $attributes, $widget")
                // Without a widget no client is created, whatever the tag.
                if (widget == null) return null
                if (tag == "X-INPUT") {
                    return InputWidget(pageCore, attr, widget)
                } else if (tag == "X-TEXTAREA") {
                    return TextareaWidget(pageCore, attr, widget)
                } else if (tag == "VIDEO-PLAYER") {
                    return videoEmbeddedClientsManager.createVideoPlayerClient(pageCore, attr, widget)
                } else if (tag == "VIDEO-CONTROLLER") {
                    return videoEmbeddedClientsManager.createVideoControllerClient(this@EmbeddedManager, pageCore, attr, widget)
                } else if (tag == "LIVE-VIDEO-PLAYER") {
                    // Unlike the other tags, this goes through getOrCreateClient on the
                    // per-instance live-player manager instead of constructing a client here.
                    return livePlayerEmbeddedClientsManager.getOrCreateClient(pageCore, attr, widget)
                } else if (tag == "LIVE-VIDEO-PUSHER") {
                    return LivePusherEmbeddedClient(pageCore, attr, widget)
                } else if (tag == "MAP") {
                    return MapEmbeddedClient(pageCore, attr, widget)
                } else if (tag == "MAP-CONTROLLER") {
                    return MapControllerEmbeddedClient(pageCore, attr, widget)
                } else if (tag == "camera".uppercase()) {
                    // The flag is set before the client is built, so it stays true even if
                    // construction fails.
                    cameraActive = true
                    // Close a live pusher shown in picture-in-picture mode and wait before opening the camera.
                    if (PlayerWindowManager.livePusherInPipMode != null) {
                        try {
                            // The close is posted to the UI thread, and this thread sleeps 800 ms
                            // to give it time; the sleep does not wait for the close to finish.
                            // Errors are only logged, so the camera client is still created.
                            pageCore.activity.runOnUiThread {
                                PlayerWindowManager.closeLivePusherPipMode(pageCore.host)
                            }
                            Thread.sleep(800)
                        } catch (error: Exception) {
                            FLog.d("EmbeddedManager", "createWidgetClient closeLivePusherPipMode error: ${error.message}")
                        }
                    }
                    return CameraEmbeddedClient(pageCore, attr, widget)
                } else if (tag == "x-canvas".uppercase()) {
                    return CanvasWidget(pageCore, attr, widget)
                } else if (tag == "x-component".uppercase()) {
                    return XComponentEmbeddedClient(pageCore, attr, widget)
                } else {
                    // Unknown tags return null, so the element gets no native client.
                    FLog.e("EmbeddedManager", "createWidgetClient unknown tag: $tag")
                    return null
                }
            }
        })
    }

    /**
     * Passing null removes the key, which is how an entry is cleared.
     */
    fun putSurface(key: String, surface: Surface?) {
        if (surface != null) {
            surfaceMap[key] = surface
        } else {
            surfaceMap.remove(key)
        }
    }

    /**
     * Returns null for a key that was never stored or has been removed.
     */
    fun getSurface(key: String): Surface? {
        return surfaceMap[key]
    }
}
