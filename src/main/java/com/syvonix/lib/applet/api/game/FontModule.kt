/*
 * Exposes two synchronous font calls to game code: loading a font file into a game typeface, and
 * measuring the line height of a font description. loadFontSync turns a path into a file, passes
 * it to the game manager and returns the family name it gets back. getTextLineHeight builds a
 * typeface from style, weight and family and reports the height of one line at the requested size.
 * Both answer with a JSON string built by apiOk or apiFailString.
 */
package com.syvonix.lib.applet.api.game

import android.graphics.Paint
import android.graphics.Typeface
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.interfaces.api.ApiHandler
import com.syvonix.lib.applet.interfaces.api.JsonObjectApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.PackageFileUtils
import org.json.JSONObject

class FontModule(private val host: Host) : GameApi(host.activity as FinAppHomeActivity) {

    companion object {}

    /**
     * The handlers are built once, when the module is constructed, so one TextMeasureHandler and
     * its Paint serve every getTextLineHeight call.
     */
    override val supportedActions: Map<String, ApiHandler> = mapOf(
            "loadFontSync" to createLoadFontHandler(),
            "getTextLineHeight" to createTextMeasureHandler()
    )

    private fun createLoadFontHandler() = object : JsonObjectApiHandler() {
        override fun onInvokeSync(event: String, data: JSONObject): String {
            val filePath = data.optString("path")
            if (!filePath.isNullOrEmpty()) {
                // The pending source location is the default; when FtpkgCache has the flag set for
                // this appId, PackageFileUtils supplies the file instead.
                var fontFile = host.appConfig.getMiniAppSourcePendingFile(context, filePath)
                if (FtpkgCache.isFlagSet(host.appId)) {
                    fontFile = PackageFileUtils.getSourceFile(host, filePath)
                }
                return if (fontFile.exists()) {
                    val fontFamily = gameManager.createGameTypeface(fontFile)
                    apiOk(event).put("data", fontFamily).toString()
                } else {
                    apiFailString(event, "Font file not exists")
                }
            }
            return apiFailString(event, "path not found")
        }
    }

    private fun createTextMeasureHandler(): TextMeasureHandler {
        return TextMeasureHandler()
    }

    class TextMeasureHandler : JsonObjectApiHandler() {

        private val paint = Paint()

        override fun onInvokeSync(event: String, data: JSONObject): String {
            val fontStyle = data.optString("fontStyle", "normal")
            val fontWeight = data.optString("fontWeight", "normal")
            val fontSize = data.optDouble("fontSize", 16.0)
            val fontFamily = data.optString("fontFamily")
            val text = data.optString("text")
            // The Paint is reused across calls, so reset clears the previous typeface and size
            // before this request applies its own.
            paint.reset()
            // Only the exact strings italic and bold select those styles; fontWeight 700, for
            // example, gives NORMAL.
            val italic = fontStyle == "italic"
            val bold = fontWeight == "bold"
            val typeface = when {
                italic && bold -> Typeface.create(fontFamily, Typeface.BOLD_ITALIC)
                italic -> Typeface.create(fontFamily, Typeface.ITALIC)
                bold -> Typeface.create(fontFamily, Typeface.BOLD)
                else -> Typeface.create(fontFamily, Typeface.NORMAL)
            }
            paint.typeface = typeface
            paint.measureText(text)
            paint.textSize = fontSize.toFloat()
            // The line height is bottom minus top of the font metrics at fontSize (default 16),
            // returned as a string under data.
            return apiOk(event).put("data", (paint.fontMetricsInt.bottom - paint.fontMetricsInt.top).toString()).toString()
        }
    }
}
