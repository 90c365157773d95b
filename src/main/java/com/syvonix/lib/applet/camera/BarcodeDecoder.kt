/*
 * Decodes barcodes from ARGB pixel arrays with one ZXing reader whose allowed formats are fixed
 * when the object is built. Each decode first reads the image as given and, only if that fails,
 * reads its inverted luminance, resetting the shared reader after each attempt.
 */
package com.syvonix.lib.applet.camera

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class BarcodeDecoder(oneD: Boolean = true, qrCode: Boolean = true) {

    private val reader = MultiFormatReader()

    /**
     * The 1D set and QR_CODE are added independently, e.g. oneD=false with qrCode=true leaves
     * QR_CODE as the only allowed format.
     */
    init {
        val allFormat = mutableListOf<BarcodeFormat>()
        if (oneD) {
            allFormat.addAll(
                mutableListOf(
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR
                )
            )
        }
        if (qrCode) {
            allFormat.add(BarcodeFormat.QR_CODE)
        }
        // Hints are set once here, so decodeWithState reuses them on every call instead of taking
        // them per decode.
        val hints = mapOf<DecodeHintType, Any>(
            DecodeHintType.POSSIBLE_FORMATS to allFormat,
            DecodeHintType.CHARACTER_SET to Charsets.UTF_8
        )
        reader.setHints(hints)
    }

    fun decode(width: Int, height: Int, argbPixels: IntArray): Result? {
        val source = RGBLuminanceSource(width, height, argbPixels)
        var result: Result?
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        // Any Throwable, including ZXing's NotFoundException, becomes null so the inverted pass
        // can still run.
        try {
            result = reader.decodeWithState(binaryBitmap)
        } catch (e: Throwable) {
            result = null
        } finally {
            reader.reset()
        }

        // 正常图像识别失败时, 尝试反色图像
        if (result == null) {
            // Inverted luminance lets light-on-dark codes be read; a null from this pass is the
            // final result.
            val invertedBinaryBitmap = BinaryBitmap(HybridBinarizer(source.invert()))
            try {
                result = reader.decodeWithState(invertedBinaryBitmap)
            } catch (e: Throwable) {
                result = null
            } finally {
                reader.reset()
            }
        }
        return result
    }

}
