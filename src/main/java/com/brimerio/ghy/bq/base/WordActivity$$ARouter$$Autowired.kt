/*
 * Fills a WordActivity's title, showUrl and fileType from its launching intent, keeping each
 * current value when the extra is absent; the string fields also keep theirs when the intent
 * carries no extras bundle.
 */
package com.brimerio.ghy.bq.base

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder as ArouterProvider

class `WordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WordActivity
        substitute.title = if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString("title", substitute.title)
        substitute.showUrl = if (substitute.intent.extras == null) substitute.showUrl else substitute.intent.extras!!.getString("showUrl", substitute.showUrl)
        // fileType must already be non-null, or the !! throws before the intent is read.
        substitute.fileType = substitute.intent.getIntExtra("fileType", substitute.fileType!!);
    }
}
