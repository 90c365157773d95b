/*
 * Fills GalleryActivity's routed fields from its launching intent. The items string is read only
 * when an extras bundle exists, and the index comes from the int extra. A missing key leaves
 * either field's current value in place.
 */
package com.brimerio.ghy.bq.gallery.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GalleryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as GalleryActivity
        target.itemsString = if (null == target.intent.extras) target.itemsString else target.intent.extras!!.getString("items", target.itemsString)
        target.currentIndex = target.intent.getIntExtra("index", target.currentIndex)
    }
}
