/*
 * Acts as the ARouter ISyringe for PDFViewActivity, copying the "title", "showPdf" and "isRefresh"
 * extras into its fields. Each field keeps its current value when its extra is absent.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class PDFViewActivityARouterAutowired : ISyringe {
  private var serializationService : SerializationService? = null
  override fun inject(target: Any?) {
    serializationService =
        ARouterHolder.getInstance().navigation(SerializationService::class.java)
    val instance = target as PDFViewActivity
    instance.title = instance.intent.extras?.run {
      getString("title", instance.title)
    } ?: instance.title
    instance.showPdf = instance.intent.extras?.run {
      getString("showPdf", instance.showPdf)
    } ?: instance.showPdf
    // The boolean is read straight from the intent, with the field's current value as the default.
    // Because that value is unwrapped with !!, a null field throws NullPointerException here.
    instance.isRefresh = instance.intent.getBooleanExtra("isRefresh", instance.isRefresh!!)

  }
}
