/*
 * Produces a device identifier by trying sources in order until one gives a non-empty string. The
 * order is the utility library's id, a hash of rendered canvas pixels, the DRM device id in hex,
 * and finally a digit string built from build-property lengths. Each source swallows its own
 * failures and yields empty, which moves control to the next one.
 */
package com.brimerio.ghy.bq.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.media.MediaDrm
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import java.security.MessageDigest
import java.util.UUID

/**
 * 设备唯一表示工具类
 */
object BqDeviceUtils {
    private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

    // 将字节数组转换为十六进制字符串
    // Byte 表示 Java 的基本类型之一，即字节类型（byte）。
    // 字节类型是 8 位有符号的整数类型，取值范围为 -128 到 127。Kotlin 中用 Byte 表示字节类型。toInt() 表示将 Byte 类型的值转换成 Int 类型的值。
    // and(0xff) 表示将 Int 类型的值和十六进制整数 0xff 进行位与运算，结果为一个新的 Int 类型的值。（0xff 表示 ff（255）。）
    // ushr(4) 表示将 Int 类型的值进行无符号右移 4 位，结果为一个新的 Int 类型的值。（ushr 表示无符号右移，不会对最高位进行符号扩展。）
    private fun byteToHex(bytes: ByteArray): String {
        // Two characters per byte, so a 16-byte input gives 32 uppercase hex characters.
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Example: byte -1 becomes 255 here, giving the characters 'F' and 'F'.
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY[v ushr 4] // 高 4 位
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F] // 低 4 位
        }
        return String(hexChars)
    }

    /**
     * Returns "" for empty input or on any digest error; otherwise 40 lowercase hex characters,
     * since SHA-1 yields 20 bytes.
     */
    private fun calculateHash(data: String): String {
        var hashText = ""
        if (TextUtils.isEmpty(data)) {
            return hashText
        }
        try {
            val byteBuf = data.toByteArray(Charsets.UTF_8)
            val digest = MessageDigest.getInstance("SHA-1")
            val hashBytes = digest.digest(byteBuf)
            val hexString = StringBuilder()
            for (hash in hashBytes) {
                // The formatter treats a negative Byte as unsigned, so -1 prints as "ff" and every
                // byte gives exactly two characters.
                val hex = String.format("%02x", hash)
                hexString.append(hex)
            }
            hashText = hexString.toString()
        } catch (e: Exception) {
            BqLog.e("出现错误" + e)
        }
        return hashText
    }

    /**
     * 获取运行环境指纹
     */
    private fun getCanvasFingerprint(): String {
        val bitmapConfig = Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(200, 100, bitmapConfig)
        val canvas = Canvas(bitmap)
        val canvasFingerPrint = StringBuilder()

        // 绘制背景
        canvas.drawColor(-0x1)

        // 绘制文字
        val paint = Paint()
        paint.color = -0x1000000
        paint.textSize = 18f
        paint.typeface = Typeface.SERIF
        canvas.drawText("示例网络货运APP", 10f, 50f, paint)

        // 计算canvas指纹 200 * 100
        val width = 200
        val height = 100
        val pixels: IntArray = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // All 20,000 pixel ints are appended as signed decimals with no separator before hashing.
        for (i in 0 until width * height) {
            val r = pixels[i]
            canvasFingerPrint.append(r)
        }
        return calculateHash(canvasFingerPrint.toString()) // 设备唯一标识1
    }

    /** 生成设备唯一标识   伪id  */
    private fun getPseudoID(): String {
        // Each Build field contributes one digit, its length mod 10, giving a 15-digit string;
        // e.g. a 12-character field adds "2".
        val param1 = Build.BOARD.length % 10
        // Hashes the bracketed array text; e.g. "[arm64-v8a]" has length 11 and contributes 1.
        val param2 = Build.SUPPORTED_ABIS.contentDeepToString().length % 10
        val param3 = Build.DEVICE.length % 10
        val param4 = Build.DISPLAY.length % 10
        val param5 = Build.HOST.length % 10
        val param6 = Build.ID.length % 10
        val param7 = Build.MANUFACTURER.length % 10
        val param8 = Build.BRAND.length % 10
        val param9 = Build.MODEL.length % 10
        val param10 = Build.PRODUCT.length % 10
        val param11 = Build.BOOTLOADER.length % 10
        val param12 = Build.HARDWARE.length % 10
        val param13 = Build.TAGS.length % 10
        val param14 = Build.TYPE.length % 10
        val param15 = Build.USER.length % 10

        return "" +
                param1 +
                param2 +
                param3 +
                param4 +
                param5 +
                param6 +
                param7 +
                param8 +
                param9 +
                param10 +
                param11 +
                param12 +
                param13 +
                param14 +
                param15
    }

    private fun getWidevineIdHash(): String {
        val widevineId = UUID(-1301668207276963122L, -6645017420763422227L)
        var mediaDrm: MediaDrm? = null
        try {
            // If MediaDrm cannot be built for this scheme, the method returns "" and there is
            // nothing to release.
            mediaDrm = MediaDrm(widevineId)
        } catch (e: Exception) {
            e.printStackTrace()
            return "" // 不支持 MediaDrm 或设备没有 Widevine
        }
        // The finally block releases the MediaDrm after either return value has been computed.
        return try {
            val uniqueDeviceId = mediaDrm.getPropertyByteArray("deviceUniqueId")
            byteToHex(uniqueDeviceId) // 设备唯一标识2
        } catch (e: Exception) {
            e.printStackTrace()
            return "" // 获取设备 ID 失败
        } finally {
            // 在不再需要 MediaDrm 实例时释放资源
            mediaDrm.release()
        }
    }

    /**
     * 功能简述： 获取移动设备识别标识
     */
    val deviceOAId: String
        get() {
            var idReturn = ""
            try {
                idReturn = DeviceUtils.getUniqueDeviceId().trim()
            } catch (ignored: Exception) {
            }
            BqLog.e("getDeviceOAId======>", "OAId:$idReturn")
            return idReturn
        }

    /**
     * 获取最终处理的设备唯一标识
     */
    fun getUniqueDeviceId(): String {
        var idReturn = ""
        try {
            idReturn = DeviceUtils.getUniqueDeviceId().trim()
        } catch (ignored: Exception) {
        }
        if (TextUtils.isEmpty(idReturn)) {
            idReturn = ""
            try {
                idReturn = getCanvasFingerprint().trim()
            } catch (ignored: Exception) {
            }

            BqLog.e("TimelyDeliveryHelper======>", "设备唯一标识1$idReturn")
            if (TextUtils.isEmpty(idReturn)) {
                idReturn = ""
                try {
                    idReturn = getWidevineIdHash().trim()
                } catch (ignored: Exception) {
                }
                BqLog.e("TimelyDeliveryHelper======>", "设备唯一标识2$idReturn")
                if (TextUtils.isEmpty(idReturn)) {
                    // getPseudoID is computed twice, once for the log and once for the result;
                    // both calls read the same Build values.
                    BqLog.e("TimelyDeliveryHelper======>", "设备唯一标识3" + getPseudoID())
                    try {
                        idReturn = getPseudoID().trim()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        BqLog.e("TimelyDeliveryHelper======>", "最终设备唯一标识$idReturn")
        return idReturn
    }
}
