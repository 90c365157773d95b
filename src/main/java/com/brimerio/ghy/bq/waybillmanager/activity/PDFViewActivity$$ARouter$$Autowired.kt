/*
 * Copies ARouter route parameters onto PDFViewActivity: inject fetches SerializationService
 * through the router holder, casts the target, then reads the title and showPdf string extras.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder as ArouterProvider

// 注入 ARouter 路由参数
class `PDFViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a PDFViewActivity.
        val activity = target as PDFViewActivity
        // Each extra falls back to the field's existing value, so absent keys leave earlier values
        // unchanged.
        activity.title = if (activity.intent.extras == null) activity.title else activity.intent.extras?.getString("title", activity.title)
        activity.showPdf = if (activity.intent.extras == null) activity.showPdf else activity.intent.extras?.getString("showPdf", activity.showPdf)
    }
}
