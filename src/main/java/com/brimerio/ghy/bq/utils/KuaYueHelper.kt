package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.brimerio.ghy.bq.BuildConfig
import com.brimerio.ghy.bq.utils.log.BqLog

object KuaYueHelper {


    private const val scheme = "app"
    private const val host = "kye.ecs.driver"
    private const val path = "$scheme://$host"
    const val kuayueFlag = 1

    fun kuayuePassback(context: Context, transportNumber: String, step: String = "", callback: (() -> Unit)? = null) {
        if (TextUtils.isEmpty(transportNumber)) {
            BqLog.e("transportNumber is null")
            return
        }
        val finalPath = "$path?transportNumber=$transportNumber&source=10" + if (!TextUtils.isEmpty(step)) "&step=$step" else ""
        // Every build type except release shows the built link as a toast.
        if (!TextUtils.equals("release", BuildConfig.BUILD_TYPE)) {
            toast(finalPath)
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalPath))
        // An exception from the launch, such as when no app handles the link, is caught and
        // reported by toast and log instead of propagating. In that case the callback is skipped.
        try {
            context.startActivity(intent)
            callback?.invoke()
        } catch (pe: Exception) {
            toast("未安装相关应用程序.")
            Log.e("TAG======>", "passback: 未发现接受该路径的应用程序.")
        }
    }

}
