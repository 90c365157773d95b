/*
 * Copies the "id" and "type" string extras from the AddCarActivity launch intent into the
 * activity's fields, keeping each current value when the extras bundle or the key is absent.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `AddCarActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val activity = target as AddCarActivity;
        val bundle = activity.intent.extras
        // getString's default covers a missing key or a null value, and the elvis covers a null
        // bundle.
        activity.id = bundle?.getString("id", activity.id) ?: activity.id
        activity.type = bundle?.getString("type", activity.type) ?: activity.type
    }
}
