/*
 * Hands a transport number back to another app by starting an ACTION_VIEW intent on a
 * custom-scheme URI. The query always carries transportNumber and source=10, and adds step when it
 * is non-empty. Non-release builds show the URI in a toast. If no app takes the intent, a toast is
 * shown and the callback is skipped.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.brimerio.ghy.bq.BuildConfig
import com.brimerio.ghy.bq.utils.log.BqLog

object AnDeHelper {

    const val andeFlag: Int = 4

    private const val path: String = "partnerscheme://partner.example/"

    /**
     * 通过 scheme 回传运单号，step 非空时一并带上
     */
    fun andePassback(context: Context, transportNumber: String, step: String = "", callback: (() -> Unit)? = null) {
        if (TextUtils.isEmpty(transportNumber)) {
            BqLog.e("transportNumber is null")
            return
        }

        // Example: transportNumber "A1" with step "2" appends
        // "?transportNumber=A1&source=10&step=2" to path.
        val great = path + "?transportNumber=${transportNumber}&source=10${if (!TextUtils.isEmpty(step)) "&step=$step" else ""}"

        if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) {
            toast(great)
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(great)
        }

        try {
            context.startActivity(intent)
            // The callback runs only if startActivity returned without throwing.
            callback?.invoke()
        } catch (e: Exception) {
            toast("未安装相关应用程序.")
            Log.e("TAG======>", "passback: 未发现接受该路径的应用程序.")
        }
    }
}
