/*
 * Copies launch arguments from a GalleryActivity's intent into its fields: the "items" string and
 * the "index" int, each keeping the field's existing value when the extra is absent.
 */
package com.brimerio.ghy.bq.gallery.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class GalleryActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A non-GalleryActivity argument throws ClassCastException here.
        val substitute = `object` as GalleryActivity

        // A null extras bundle leaves itemsString unchanged.
        substitute.itemsString =
            if (null == substitute.intent.extras) substitute.itemsString else substitute.intent.extras!!
                .getString("items", substitute.itemsString)
        substitute.currentIndex =
            substitute.intent.getIntExtra("index", substitute.currentIndex)
    }
}
