/*
 * Opens a fixed deep-link URI in another app through an ACTION_VIEW intent, toasting when no app
 * handles it.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.brimerio.ghy.bq.utils.log.BqLog

object ChijunHelper {

    const val chijunFlag = 3

    private val scheme = "chijunapp"
    private val host = "app/waybillList"
    private val path = "$scheme://$host"

    fun chijunPassback(
        context: Context,
        transportNumber: String,
        step: String = "",
        callback: (() -> Unit)? = null
    ) {
        // An empty number ends the call here, so no activity starts and the callback never runs.
        if (TextUtils.isEmpty(transportNumber)) {
            BqLog.e("transportNumber is null")
            return
        }

        if (!TextUtils.equals("release", "release")) {
            toast(path)
        }

        val cjIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
        try {
            context.startActivity(cjIntent)
            // Reached only when startActivity does not throw, so the callback is skipped when no
            // app matches.
            callback?.invoke()
        } catch (e: Exception) {
            toast("未安装相关应用程序.")
            Log.e("TAG======>", "passback: 未发现接受该路径的应用程序.")
        }
    }
}
