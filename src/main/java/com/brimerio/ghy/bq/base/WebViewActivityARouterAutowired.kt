/*
 * Copies the "title" and "showUrl" intent extras into a WebViewActivity for ARouter, keeping each
 * field's current value when there are no extras or the key is missing.
 */
package com.brimerio.ghy.bq.base

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class WebViewActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * 通过自动装配框架，获取启动当前Activity时传递过来的参数，并获取相应的字段值
     */
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for anything other than a WebViewActivity.
        val activity = `object` as WebViewActivity
        activity.title = if (null == activity.intent.extras) activity.title else activity.intent.extras?.getString("title", activity.title)
        activity.showUrl = if (null == activity.intent.extras) activity.showUrl else activity.intent.extras?.getString("showUrl", activity.showUrl)
    }
}
