/*
 * Copies the "title" and "imageUrl" string extras from BannerPictureActivity's launch intent into
 * its fields when ARouter injects it, leaving each field unchanged when extras or that key is
 * absent.
 */
package com.brimerio.ghy.bq.home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class `BannerPictureActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BannerPictureActivity
        // A null extras bundle falls to the elvis and keeps the current title, and a missing key
        // returns that same title as getString's default.
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.imageUrl = substitute.intent.extras?.getString("imageUrl", substitute.imageUrl) ?: substitute.imageUrl
    }
}
