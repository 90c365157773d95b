/*
 * Vibrates the device for short or long requests. Each request first checks the VIBRATE permission
 * and answers unauthorized without vibrating if it is missing. It then uses VibrationEffect on API
 * 26 and up or a plain duration call below that, and reports success.
 */
package com.syvonix.lib.applet.api.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import org.json.JSONObject

class VibrateApi(mActivity: Activity) : BaseApi(mActivity) {

    /**
     * The vibrator is resolved on first vibration, after the constructor has set activity, so it
     * can read that property even though it is declared below. A failed or non-Vibrator lookup
     * leaves it null; the calls then do nothing, but success is still reported.
     */
    private val vibrator: Vibrator? by lazy {
        try {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    val activity: Activity = mActivity

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "vibrateShort" -> vibrateShort(param, callback)
            "vibrateLong" -> vibrateLong(param, callback)
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("vibrateShort", "vibrateLong")
    }

    @SuppressLint("MissingPermission")
    private fun vibrateLong(obj: JSONObject, callback: ICallback) {
        if (!isPermissionGranted(context, Manifest.permission.VIBRATE)) {
            callback.unauthorized("vibrateLong", Manifest.permission.VIBRATE)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 400 ms at amplitude -1, which is VibrationEffect.DEFAULT_AMPLITUDE.
            vibrator?.vibrate(VibrationEffect.createOneShot(400, -1))
        } else {
            vibrator?.vibrate(400)
        }
        callback.onSuccess(null)
    }

    @SuppressLint("MissingPermission")
    private fun vibrateShort(obj: JSONObject, callback: ICallback) {
        if (!isPermissionGranted(context, Manifest.permission.VIBRATE)) {
            callback.unauthorized("vibrateShort", Manifest.permission.VIBRATE)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val type = obj.optString("type")
            FLog.d("InnerApi", "vibrateShort $type")
            // Splits the 1..255 amplitude scale into thirds: heavy is 255, medium is 170 and light
            // is 85. Any other or missing type falls back to -1, the default.
            val amplitude = when (type) {
                "heavy" -> 255
                "medium" -> 170
                "light" -> 85
                else -> -1
            }
            vibrator?.vibrate(VibrationEffect.createOneShot(150, amplitude))
        } else {
            // Before API 26, vibrate takes only a duration, so type has no effect.
            vibrator?.vibrate(150)
        }
        callback.onSuccess(null)
    }
}
