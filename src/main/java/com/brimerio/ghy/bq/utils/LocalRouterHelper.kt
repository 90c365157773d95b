package com.brimerio.ghy.bq.utils

import android.text.TextUtils
import android.util.Log
import com.brimerio.ghy.bq.router.path.openWebViewActivity

class LocalRouterHelper {


    val TAG = "LocalRouterHelper=======>"

    fun urlToPager(url: String) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "跳转页面为空,无法处理该跳转. . .")
            return
        }
        // Only URLs containing an http or https scheme open a web view. Anything else is ignored
        // without a log.
        if (url.contains("https://") || url.contains("http://")) {
            openWebViewActivity("", url)
        }

    }


}
