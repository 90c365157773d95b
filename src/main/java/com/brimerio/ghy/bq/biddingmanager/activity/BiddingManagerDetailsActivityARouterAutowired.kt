/*
 * Implements ARouter's ISyringe so that injecting into a BiddingManagerDetailsActivity copies the
 * "id" string from its launch Intent extras into the activity's id field.
 */
package com.brimerio.ghy.bq.biddingmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BiddingManagerDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService:SerializationService ?=null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BiddingManagerDetailsActivity
        val extras = substitute.intent.extras

        // The current id stays when the "id" key is missing (the default argument) or the Intent
        // has no extras (the elvis fallback).
        substitute.id=( extras?.getString("id",substitute.id) ?: substitute.id)

    }
}
