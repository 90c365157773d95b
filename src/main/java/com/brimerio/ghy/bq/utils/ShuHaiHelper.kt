/*
 * Builds a deep-link URI carrying a transport number and opens it with an ACTION_VIEW intent for
 * whichever installed app handles that scheme and host. The optional callback runs only if
 * startActivity does not throw; otherwise a toast is shown.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.brimerio.ghy.bq.utils.log.BqLog

object ShuHaiHelper {
  const val shuhaiFlag =2
  private const val scheme = "shscwide"
  private const val host = "shsc.wide.phone"
  private const val path = "$scheme://$host"
  fun shuHaiPassback(
    context: Context,
    transportNumber: String,
    callback: (() -> Unit)? = null
  ) {
    // An empty number stops here, so no intent is sent and the callback never runs.
    if (TextUtils.isEmpty(transportNumber)) {
      BqLog.e("transportNumber is null")
      return
    }
    var uri: String = "$path?app=tms&transportNumber=$transportNumber"
    BqLog.e(uri)



    if (!TextUtils.equals("release", "release")) {
      // 测试 弹框 用以 测试 Scheme 地址
      toast(uri)
    }

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
      flags =
        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    try {
      context.startActivity(intent)
      callback?.invoke()
    } catch (e: Exception) {
      toast("未安装相关应用程序.")
      Log.e("TAG======>", "passback: 未发现接受该路径的应用程序.")
    }
  }
}
