package com.syvonix.lib.applet.api.device

import android.graphics.RectF
import android.util.Base64
import org.json.JSONObject

/** The answer an applet gets for one scanned code. */
object ScanResultFactory {

    /**
     * The code's text, its format, its character set (utf-8 when not known), its text's bytes in
     * base64, and the area of the frame it was found in.
     */
    @JvmStatic
    fun create(text: String?, scanType: String, charSet: String?, area: RectF): JSONObject {
        val result = text.orEmpty()
        return JSONObject()
            .put("result", result)
            .put("scanType", scanType)
            .put("charSet", charSet ?: "utf-8")
            .put("rawData", Base64.encodeToString(result.toByteArray(), Base64.NO_WRAP))
            .put(
                "scanArea",
                JSONObject().put("left", area.left.toDouble()).put("top", area.top.toDouble())
                    .put("right", area.right.toDouble()).put("bottom", area.bottom.toDouble())
            )
    }
}
