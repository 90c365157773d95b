/*
 * Turns a putImageData request into a Bitmap and draws a region of it onto the context. parse
 * reads the "imgData" object, decodes its base64 pixel bytes into an ARGB_8888 bitmap, and
 * collects the position and the dirty rectangle. execute then draws that region. Input that cannot
 * be drawn gives an empty result, and missing required keys throw JSONException.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.Bitmap
import android.util.Base64
import com.syvonix.lib.applet.canvas.image.BitmapImage
import com.syvonix.lib.applet.modules.ext.nanOr
import org.json.JSONArray
import org.json.JSONException
import java.nio.ByteBuffer

/**
 * 对应action：putImageData
 */
internal object ImageDataParserFactory : () -> ImageDataParserFactory.ImageDataParser {

    override fun invoke(): ImageDataParser {
        return ImageDataParser()
    }

    internal class ImageDataParser : ActionParser<ImageDataParams> {
        @Throws(JSONException::class)
        override fun parse(data: JSONArray): ParseResult<ImageDataParams> {
            val t = data.optJSONObject(0)
            // width, height and data are required keys. getInt and getString throw JSONException
            // when a key is absent or has the wrong type.
            val imgData = t.getJSONObject("imgData")
            val width = imgData.getInt("width")
            val height = imgData.getInt("height")
            val base64 = imgData.getString("data")
            // x and y are required here too, because getDouble throws when the key is missing.
            val x: Float = nanOr(t.getDouble("x"), 0.0).toFloat()
            val y: Float = nanOr(t.getDouble("y"), 0.0).toFloat()
            // The dirty rectangle defaults to the whole image. A 100×50 image with no dirty keys
            // gives 0, 0, 100, 50.
            val dirtyX = t.optInt("dirtyX", 0)
            val dirtyY = t.optInt("dirtyY", 0)
            val dirtyWidth = t.optInt("dirtyWidth", width)
            val dirtyHeight = t.optInt("dirtyHeight", height)

            // Android's Base64.decode throws IllegalArgumentException when the string is not valid
            // base64.
            val array = Base64.decode(base64, Base64.NO_WRAP)
            // Each ARGB_8888 pixel needs 4 bytes, so a 2×3 image needs 24 bytes and fewer bytes
            // give an empty result. The product is computed in Long so that a large width and
            // height cannot overflow Int and get past the check.
            if (width <= 0 || height <= 0 || width.toLong() * height.toLong() * 4L > array.size.toLong()) {
                return ParseResult.empty()
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The bytes are copied in order without conversion. The size check above keeps this
            // call from running out of data, and any extra bytes are left unread.
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(array))
            return ParseResult.of(
                ImageDataParams(
                    BitmapImage(bitmap),
                    x, y, dirtyX, dirtyY, dirtyWidth, dirtyHeight
                )
            )
        }

        /**
         * The float position is truncated to Int for the draw call. For example, 10.9 becomes 10.
         */
        override fun execute(context2D: CanvasContext, params: ImageDataParams) {
            context2D.drawImage(
                params.bitmap, params.x.toInt(), params.y.toInt(),
                params.dirtyX, params.dirtyY, params.dirtyWidth, params.dirtyHeight
            )
        }
    }
}
