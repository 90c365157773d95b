package initializer

import android.content.Context
import com.brimerio.ghy.bq.AppKey
import com.umeng.commonsdk.UMConfigure

/** Starts the analytics SDK once the user has accepted the privacy policy. */
class AppInitHelper(private val context: Context) {
    fun init() {
        UMConfigure.init(context, AppKey.YM_KEY, "bq", UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
