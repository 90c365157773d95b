package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.brimerio.ghy.bq.router.path.openWebViewActivity

class SimpleLocalRouter {

  companion object {
    /**
     * 跳转本地路由
     */
    fun localRouter(context: Context, localUrl: String) {
      if (TextUtils.isEmpty(localUrl)) {
        Log.e("TAG======>", "地址不能为空")
        return
      }
      when {
        localUrl.startsWith("http://") || localUrl.startsWith("https://") -> {
          openWebViewActivity("", localUrl)
        }

        else -> {
          //App内部路由
          try {
            val intent = Intent()
            // Any other value is taken as a fully qualified activity class name, and a failed
            // start becomes a toast.
            intent.setClassName(context.packageName, localUrl)
            context.startActivity(intent)
          } catch (e: Exception) {
            toast("未找到该页面")
          }

        }

      }
    }
  }
}
