package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

// The class name is resolved by ARouter at runtime, so it must keep this exact form.
class `CarCaptainDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(substitute: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val activity = substitute as CarCaptainDetailsActivity
        // Keeps the current field value when there are no extras or the key is missing or maps to
        // null.
        activity.detailsJson = if (activity.intent.extras == null) activity.detailsJson
            else activity.intent.extras!!.getString("detailsJson", activity.detailsJson)
    }
}
